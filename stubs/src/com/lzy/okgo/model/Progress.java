/* Stand-in for com.lzy.okgo (OkGo HTTP client), not served by any registry: only the members this app calls,
   doing the work through okhttp. */
package com.lzy.okgo.model;

/** State of one download, handed to every DownloadListener call. */
public class Progress {

    /** The task's tag as given to OkDownload.request. */
    public String tag;
    /** The folder the file goes into, as set on OkDownload when the task was made. */
    public String folder;
    public String fileName;
    /** folder + fileName as an absolute path. */
    public String filePath;
    /** Share of the file received so far, 0..1 (stays 0 while the size is unknown). */
    public volatile float fraction;
}
