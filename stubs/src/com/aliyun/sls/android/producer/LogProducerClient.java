/* Stand-in for com.aliyun.sls.android.producer.LogProducerClient (log service producer), not
   served by any registry: only the members this app calls. There is no log service to upload to:
   added logs are dropped. */
package com.aliyun.sls.android.producer;

public class LogProducerClient {
    private final LogProducerConfig config;

    public LogProducerClient(LogProducerConfig config) throws LogProducerException {
        this.config = config;
    }

    public void addLog(Log log) {
    }
}
