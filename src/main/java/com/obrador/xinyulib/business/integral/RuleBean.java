/*
 * Carries one points rule as plain fields, each with a getter and a setter and no checks, so any
 * value a setter receives, negative or null, is kept as given; the ints start at 0 and the two
 * strings at null until set.
 */
package com.obrador.xinyulib.business.integral;

/**
 * 积分规则：一个积分任务的名称、说明、积分数和任务标识。
 */
public class RuleBean {
    //规则id
    private int integralRuleId;
    //规则名称
    private String integralRuleName;
    //规则说明
    private String integralRuleDesc;
    //可得积分（完成一次给的积分数）
    private int upperLimit;
    //次数上限
    private int countLimit;
    //积分任务标识（见 IntegralStatic）
    private int useLocation;
    //排序
    private int ruleSort;
    //规则状态
    private int ruleState;

    /**
     * The server's id for the rule itself, distinct from useLocation, which names the task the
     * rule belongs to.
     */
    public int getIntegralRuleId() {
        return integralRuleId;
    }

    public void setIntegralRuleId(int integralRuleId) {
        this.integralRuleId = integralRuleId;
    }

    public String getIntegralRuleName() {
        return integralRuleName;
    }

    public void setIntegralRuleName(String integralRuleName) {
        this.integralRuleName = integralRuleName;
    }

    public String getIntegralRuleDesc() {
        return integralRuleDesc;
    }

    public void setIntegralRuleDesc(String integralRuleDesc) {
        this.integralRuleDesc = integralRuleDesc;
    }

    public int getUpperLimit() {
        return upperLimit;
    }

    public void setUpperLimit(int upperLimit) {
        this.upperLimit = upperLimit;
    }

    public int getCountLimit() {
        return countLimit;
    }

    public void setCountLimit(int countLimit) {
        this.countLimit = countLimit;
    }

    /**
     * The same kind of int that URLManager.getIntegral sends as its useLocation parameter.
     */
    public int getUseLocation() {
        return useLocation;
    }

    public void setUseLocation(int useLocation) {
        this.useLocation = useLocation;
    }

    public int getRuleSort() {
        return ruleSort;
    }

    public void setRuleSort(int ruleSort) {
        this.ruleSort = ruleSort;
    }

    public int getRuleState() {
        return ruleState;
    }

    public void setRuleState(int ruleState) {
        this.ruleState = ruleState;
    }
}
