/*
 * Plain holder for a reminder message: a title, listening time text with its description, an int
 * rank with its description, and a lisenTimeToPage string. All getters come before all setters,
 * and each one only returns or stores its field without formatting.
 */
package com.obrador.xinyulib.repository.mode;

public class RemindMode {

    /**
     * remindTitle : 温馨提示：您在平台的阅读时长已达本月收藏版的平均用户水平，继续让知识享受生活。
     * lisenTime : 1小时20分75秒
     * lisenTimeDesc : 据统计，您本月在平台的阅读时长是
     * rank : 13
     * rankDesc : 超越用户数
     */

    private String remindTitle;
    /**
     * lisenTime is kept as display text rather than a number, so no duration arithmetic can be
     * done on it here without parsing it first.
     */
    private String lisenTime;
    private String lisenTimeDesc;
    /**
     * rank is the only numeric field and reads as 0 when unset; rankDesc is the separate text
     * shown with it.
     */
    private int rank;
    private String rankDesc;
    private String lisenTimeToPage;

    public String getLisenTime() {
        return lisenTime;
    }

    public String getLisenTimeDesc() {
        return lisenTimeDesc;
    }

    public String getLisenTimeToPage() {
        return lisenTimeToPage;
    }

    public int getRank() {
        return rank;
    }

    public String getRankDesc() {
        return rankDesc;
    }

    public String getRemindTitle() {
        return remindTitle;
    }

    public void setLisenTime(String lisenTime) {
        this.lisenTime = lisenTime;
    }

    public void setLisenTimeDesc(String lisenTimeDesc) {
        this.lisenTimeDesc = lisenTimeDesc;
    }

    public void setLisenTimeToPage(String lisenTimeToPage) {
        this.lisenTimeToPage = lisenTimeToPage;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setRankDesc(String rankDesc) {
        this.rankDesc = rankDesc;
    }

    public void setRemindTitle(String remindTitle) {
        this.remindTitle = remindTitle;
    }
}
