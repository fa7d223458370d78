/*
 * Plain bean for a parsed voice command: action strings, a search word and an int index, each
 * reached through its own getter and setter.
 */
package com.obrador.xinyulib.repository.mode;

import java.util.ArrayList;

/**
 * 语音指令解析结果：action 为指令列表（player、next、search 等），word 为搜索词，index 为序号。
 */
public class AIAction {
    //指令列表，未解析到时为 null
    private ArrayList<String> actions;
    //搜索关键字
    private String word;
    //播放第几集
    private int index;

    public ArrayList<String> getActions() {
        return actions;
    }

    public void setActions(ArrayList<String> actions) {
        this.actions = actions;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    /**
     * Returns 0 when the index was never set, so an explicit 0 looks the same as a missing index.
     */
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
