/*
 * Sends app event records to Aliyun Log Service through its Android producer SDK. initProducer
 * builds one shared config and client, with on-disk buffering under a folder obtained from
 * Utils.getFolder. pushEventLog turns each UPushMode into one log with fixed keys. pushEventLog
 * does nothing until initProducer has succeeded, so initProducer must run first.
 */
package com.obrador.xinyulib.utils.push;

import android.content.Context;

import com.aliyun.sls.android.producer.Log;
import com.aliyun.sls.android.producer.LogProducerClient;
import com.aliyun.sls.android.producer.LogProducerConfig;
import com.aliyun.sls.android.producer.LogProducerException;
import com.obrador.xinyulib.repository.mode.UPushMode;
import com.obrador.xinyulib.utils.Utils;

public class AliSLS {
    /**
     * Shared by both methods. Both stay null if initProducer was never called, and client stays
     * null if its constructor threw.
     */
    private static LogProducerConfig config;
    private static LogProducerClient client;

    public static void initProducer(Context context) {
        try {
            String path = Utils.getFolder(context, "AliSLS_Log_data");
            config = new LogProducerConfig(context, "https://cn-guangzhou.log.aliyuncs.com",
                    "xinyu-mob-log", "xinyu-log-logstore", "YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET");
            config.setTopic("Android");
            config.addTag("version", "4.2.77");
            config.setDropDelayLog(1);
            config.setDropUnauthorizedLog(0);
            // Persistent mode keeps unsent logs in files under path: at most 10 files of 5 * 1024
            // * 1024 = 5,242,880 bytes each.
            config.setPersistent(1);
            config.setPersistentFilePath(path);
            config.setPersistentMaxFileCount(10);
            config.setPersistentMaxFileSize(5 * 1024 * 1024);
            config.setPersistentMaxLogCount(1 * 1024 * 1024);
            config.setConnectTimeoutSec(20);
            config.setSendTimeoutSec(20);
            client = new LogProducerClient(config);
        } catch (LogProducerException e) {
            e.printStackTrace();
        }
    }

    public static void pushEventLog(UPushMode uPushMode) {
        // This guard covers both the not-yet-initialised case and the failed-init case.
        if (client == null || config == null) {
            return;
        }
        try {
            // One log with 14 fixed keys, each copied from the matching UPushMode getter.
            Log testLog = new Log();
            testLog.putContent("page", uPushMode.getPage());
            testLog.putContent("uId", uPushMode.getUId());
            testLog.putContent("tId", uPushMode.getTId());
            testLog.putContent("pTime", uPushMode.getPTime());
            testLog.putContent("cTime", uPushMode.getCTime());
            testLog.putContent("type", uPushMode.getType());
            testLog.putContent("siteId", uPushMode.getSiteId());
            testLog.putContent("unitId", uPushMode.getUnitId());
            testLog.putContent("location", uPushMode.getLocation());
            testLog.putContent("sId", uPushMode.getsId());
            testLog.putContent("sName", uPushMode.getsName());
            testLog.putContent("sIndex", uPushMode.getsIndex());
            testLog.putContent("ssId", uPushMode.getSsId());
            testLog.putContent("ssName", uPushMode.getSsName());
            client.addLog(testLog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
