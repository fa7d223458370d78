/*
 * One VIP package offer, stored as four String fields with plain accessors and no checks.
 */
package com.obrador.xinyulib.repository.mode;

/**
 * VIP套餐：标题、价格（元，文本）、套餐类型id、说明。
 */
public class VIPMode {
    //套餐名称
    private String title;
    //价格，保持服务器给的文本
    private String money;
    //套餐类型id
    private String VIPTypeId;
    //套餐说明
    private String desc;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMoney() {
        return money;
    }

    /**
     * The price is text, so any sum or comparison needs a parse first: compared as text, "12.5"
     * sorts before "9".
     */
    public void setMoney(String money) {
        this.money = money;
    }

    public String getVIPTypeId() {
        return VIPTypeId;
    }

    public void setVIPTypeId(String VIPTypeId) {
        this.VIPTypeId = VIPTypeId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
