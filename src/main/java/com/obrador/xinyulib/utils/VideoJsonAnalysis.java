/*
 * Turns server JSON responses into VideoBean objects: getVideoDetail fills one bean from a single
 * "video" entry, and getVideoList builds one bean per element of a "videoList" array. Both methods
 * act only when the top-level "code" is 1. Each key is read only after JsonAnalysis.canAnalysis
 * accepts it, so keys that are not read leave the bean's defaults in place. Playback fields sit on
 * the outer entry, while descriptive and uploader fields sit in a nested "videoBean" object. JSON
 * errors are printed and swallowed, so callers get back the bean or list as it stood when parsing
 * stopped, possibly empty or half filled.
 */
package com.obrador.xinyulib.utils;

import com.obrador.xinyulib.repository.mode.VideoBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holder of static parsers with no fields, so nothing carries over from one call to the next.
 */
public class VideoJsonAnalysis {

    /**
     * The bean is created before parsing and returned whatever happens after. A malformed string,
     * a code other than 1, or a missing "video" entry all yield a bean with only its defaults set,
     * and callers cannot tell these cases apart from a real video whose fields are empty.
     */
    public static VideoBean getVideoDetail(String jsonString) {
        VideoBean videoBean = new VideoBean();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // A response without "code" is treated as a failure: nothing is read and the empty
            // bean is returned.
            if (jsonObject.has("code")) {
                // getInt throws JSONException if "code" cannot be read as a number, which ends
                // parsing through the catch below.
                int commentCode = jsonObject.getInt("code");
                // Only 1 counts as success; for example {"code":0,"video":{...}} still returns an
                // empty bean.
                if (commentCode == 1) {
                    if (JsonAnalysis.canAnalysis(jsonObject, "video")) {
                        // The outer "video" entry holds where and how to play the clip; the
                        // listing details sit one level deeper, under "videoBean".
                        JSONObject video = jsonObject.getJSONObject("video");

                        if (JsonAnalysis.canAnalysis(video, "videoUrl")) {
                            videoBean.setVideoUrl(video.getString("videoUrl"));
                        }

                        if (JsonAnalysis.canAnalysis(video, "videoSort")) {
                            videoBean.setVideoSort(video.getInt("videoSort"));
                        }

                        // The three source keys are read only here. getVideoList does not copy
                        // them, so beans built from a list leave them at their defaults.
                        if (JsonAnalysis.canAnalysis(video, "sourceName")) {
                            videoBean.setSourceName(video.getString("sourceName"));
                        }

                        if (JsonAnalysis.canAnalysis(video, "sourceScheme")) {
                            videoBean.setSourceScheme(video.getString("sourceScheme"));
                        }

                        if (JsonAnalysis.canAnalysis(video, "source")) {
                            videoBean.setSource(video.getString("source"));
                        }

                        // This nested object supplies identity, images, size, duration,
                        // dimensions, counters and uploader fields. If it is absent, only the
                        // outer playback fields are set.
                        if (JsonAnalysis.canAnalysis(video, "videoBean")) {
                            JSONObject videoBean1 = video.getJSONObject("videoBean");
                            if (JsonAnalysis.canAnalysis(videoBean1, "videoId")) {
                                // A value that can't be read as an int throws here and stops all
                                // later fields from being filled, while fields set earlier stay in
                                // the bean.
                                videoBean.setVideoId(videoBean1.getInt("videoId"));
                            }
                            if (JsonAnalysis.canAnalysis(videoBean1, "videoName")) {
                                videoBean.setVideoName(videoBean1.getString("videoName"));
                            }
                            if (JsonAnalysis.canAnalysis(videoBean1, "videoImg")) {
                                videoBean.setVideoImg(videoBean1.getString("videoImg"));
                            }
                            if (JsonAnalysis.canAnalysis(videoBean1, "videoImgV")) {
                                videoBean.setVideoImgV(videoBean1.getString("videoImgV"));
                            }
                            if (JsonAnalysis.canAnalysis(videoBean1, "surfacePath")) {
                                videoBean.setSurfacePath(videoBean1.getString("surfacePath"));
                            }
                            // Size, duration, width and height are taken through getInt, which
                            // truncates fractional JSON numbers; for example, 12.7 becomes 12.
                            if (JsonAnalysis.canAnalysis(videoBean1, "videoSize")) {
                                videoBean.setVideoSize(videoBean1.getInt("videoSize"));
                            }
                            if (JsonAnalysis.canAnalysis(videoBean1, "videoDuration")) {
                                videoBean.setVideoDuration(videoBean1.getInt("videoDuration"));
                            }
                            if (JsonAnalysis.canAnalysis(videoBean1, "videoWith")) {
                                videoBean.setVideoWith(videoBean1.getInt("videoWith"));
                            }
                            if (JsonAnalysis.canAnalysis(videoBean1, "videoHeight")) {
                                videoBean.setVideoHeight(videoBean1.getInt("videoHeight"));
                            }
                            if (JsonAnalysis.canAnalysis(videoBean1, "playCount")) {
                                videoBean.setPlayCount(videoBean1.getInt("playCount"));
                            }
                            if (JsonAnalysis.canAnalysis(videoBean1, "upCount")) {
                                videoBean.setUpCount(videoBean1.getInt("upCount"));
                            }
                            if (JsonAnalysis.canAnalysis(videoBean1, "commentCount")) {
                                videoBean.setCommentCount(videoBean1.getInt("commentCount"));
                            }
                            // userHasUp is stored as an int rather than a boolean, so it keeps
                            // whatever number the server sends.
                            if (JsonAnalysis.canAnalysis(videoBean1, "userHasUp")) {
                                videoBean.setUserHasUp(videoBean1.getInt("userHasUp"));
                            }
                            if (JsonAnalysis.canAnalysis(videoBean1, "perUserId")) {
                                videoBean.setPerUserId(videoBean1.getInt("perUserId"));
                            }
                            // The uploader's name and image close the nested block; they are
                            // copied as strings with no further checks.
                            if (JsonAnalysis.canAnalysis(videoBean1, "userName")) {
                                videoBean.setUserName(videoBean1.getString("userName"));
                            }
                            if (JsonAnalysis.canAnalysis(videoBean1, "userImg")) {
                                videoBean.setUserImg(videoBean1.getString("userImg"));
                            }

                        }
                    }
                }


            }

        } catch (JSONException e) {
            // Only JSONException is caught, and any fields set before the failing key remain in
            // the returned bean.
            e.printStackTrace();
        }


        return videoBean;
    }

    /**
     * Builds one bean per array element, in array order. Each element's outer entry gives videoUrl
     * and videoSort, and its nested "videoBean" gives the remaining fields, mirroring
     * getVideoDetail but without the source keys.
     */
    public static ArrayList<VideoBean> getVideoList(String jsonString) {
        ArrayList<VideoBean> dataList = new ArrayList<VideoBean>();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // Same gate as getVideoDetail: with no "code", or a code other than 1, the empty list
            // is returned.
            if (jsonObject.has("code")) {
                int commentCode = jsonObject.getInt("code");
                if (commentCode == 1) {
                    // Read without a canAnalysis guard, so a success response that lacks
                    // "videoList" throws JSONException and the empty list comes back through the
                    // catch.
                    JSONArray videoList = jsonObject.getJSONArray("videoList");
                    // Example: a two-element array yields a list of size two, with the first
                    // element's bean at index 0.
                    for (int i = 0; i < videoList.length(); i++) {
                        VideoBean videoBean = new VideoBean();
                        // getJSONObject throws if an element is not an object, which ends the
                        // loop; beans already added for earlier elements remain in the list.
                        JSONObject videoItem = videoList.getJSONObject(i);

                        if (JsonAnalysis.canAnalysis(videoItem, "videoUrl")) {
                            videoBean.setVideoUrl(videoItem.getString("videoUrl"));
                        }

                        if (JsonAnalysis.canAnalysis(videoItem, "videoSort")) {
                            videoBean.setVideoSort(videoItem.getInt("videoSort"));
                        }

                        // An element without "videoBean" is still added, carrying only its url and
                        // sort values.
                        if (JsonAnalysis.canAnalysis(videoItem, "videoBean")) {
                            JSONObject videoBean1 = videoItem.getJSONObject("videoBean");
                            if (JsonAnalysis.canAnalysis(videoBean1, "videoId")) {
                                videoBean.setVideoId(videoBean1.getInt("videoId"));
                            }
                            if (JsonAnalysis.canAnalysis(videoBean1, "videoName")) {
                                videoBean.setVideoName(videoBean1.getString("videoName"));
                            }
                            if (JsonAnalysis.canAnalysis(videoBean1, "videoImg")) {
                                videoBean.setVideoImg(videoBean1.getString("videoImg"));
                            }
                            if (JsonAnalysis.canAnalysis(videoBean1, "videoImgV")) {
                                videoBean.setVideoImgV(videoBean1.getString("videoImgV"));
                            }
                            if (JsonAnalysis.canAnalysis(videoBean1, "surfacePath")) {
                                videoBean.setSurfacePath(videoBean1.getString("surfacePath"));
                            }
                            if (JsonAnalysis.canAnalysis(videoBean1, "videoSize")) {
                                videoBean.setVideoSize(videoBean1.getInt("videoSize"));
                            }
                            if (JsonAnalysis.canAnalysis(videoBean1, "videoDuration")) {
                                videoBean.setVideoDuration(videoBean1.getInt("videoDuration"));
                            }
                            if (JsonAnalysis.canAnalysis(videoBean1, "videoWith")) {
                                videoBean.setVideoWith(videoBean1.getInt("videoWith"));
                            }
                            if (JsonAnalysis.canAnalysis(videoBean1, "videoHeight")) {
                                videoBean.setVideoHeight(videoBean1.getInt("videoHeight"));
                            }
                            if (JsonAnalysis.canAnalysis(videoBean1, "playCount")) {
                                videoBean.setPlayCount(videoBean1.getInt("playCount"));
                            }
                            if (JsonAnalysis.canAnalysis(videoBean1, "upCount")) {
                                videoBean.setUpCount(videoBean1.getInt("upCount"));
                            }
                            if (JsonAnalysis.canAnalysis(videoBean1, "commentCount")) {
                                videoBean.setCommentCount(videoBean1.getInt("commentCount"));
                            }
                            if (JsonAnalysis.canAnalysis(videoBean1, "userHasUp")) {
                                videoBean.setUserHasUp(videoBean1.getInt("userHasUp"));
                            }
                            if (JsonAnalysis.canAnalysis(videoBean1, "perUserId")) {
                                videoBean.setPerUserId(videoBean1.getInt("perUserId"));
                            }
                            if (JsonAnalysis.canAnalysis(videoBean1, "userName")) {
                                videoBean.setUserName(videoBean1.getString("userName"));
                            }
                            if (JsonAnalysis.canAnalysis(videoBean1, "userImg")) {
                                videoBean.setUserImg(videoBean1.getString("userImg"));
                            }

                        }
                        // Each bean is added only after all its fields are read, so a failure
                        // partway through an element drops that element but keeps the ones before
                        // it.
                        dataList.add(videoBean);
                    }
                }


            }

        } catch (JSONException e) {
            // The exception aborts the whole loop with no per-item recovery, so any elements after
            // a bad one are lost as well.
            e.printStackTrace();
        }
        // Never null, because the list is created before parsing starts.
        return dataList;

    }


}
