/* Stand-in for com.aliyun.sls.android.producer.LogProducerException (log service producer), not
   served by any registry. */
package com.aliyun.sls.android.producer;

public class LogProducerException extends Exception {
}
