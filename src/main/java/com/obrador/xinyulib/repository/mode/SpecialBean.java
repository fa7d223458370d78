/*
 * Plain holder for five string fields, each with a getter and setter. No field is checked or
 * defaulted, so every getter returns null until its setter is called. Accessor names keep the
 * field spelling, for example getSpeciaName for speciaName.
 */
package com.obrador.xinyulib.repository.mode;

public class SpecialBean {
    private String specialId;
    private String speciaName;
    private String speciaSumm;
    private String bigimg;
    private String unitId;

    public String getBigimg() {
        return bigimg;
    }

    public void setBigimg(String bigimg) {
        this.bigimg = bigimg;
    }

    public String getSpecialId() {
        return specialId;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }

    public String getSpeciaSumm() {
        return speciaSumm;
    }

    public void setSpeciaSumm(String speciaSumm) {
        this.speciaSumm = speciaSumm;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getSpeciaName() {
        return speciaName;
    }

    public void setSpeciaName(String speciaName) {
        this.speciaName = speciaName;
    }
}
