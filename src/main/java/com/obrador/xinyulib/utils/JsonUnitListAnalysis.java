/*
 * Turns JSON response text from the server into the app's model objects and lists, and into plain
 * values such as codes, page numbers, messages and maps, with one static method for each kind of
 * response. Each method first builds a default result, then parses the text with org.json and
 * fills the result field by field. It catches any JSONException, so a caller gets an empty or
 * partly filled result rather than an exception; getBooks and getCollocations alone can also
 * return null. Many methods check for success through the private ReSult helper or an inline test
 * that "code" is 1. Nearly every optional field is read only after the private canJson helper
 * confirms it is present, not blank and not the text null. Book-like entries from different
 * endpoints land on the same BookGL, BookDetailMode or FlexibleBookBean types under differing JSON
 * key names.
 */
package com.obrador.xinyulib.utils;

import android.util.Log;

import com.obrador.xinyulib.business.integral.RuleBean;
import com.obrador.xinyulib.repository.mode.AtyMode;
import com.obrador.xinyulib.repository.mode.BookDetailMode;
import com.obrador.xinyulib.repository.mode.BookGL;
import com.obrador.xinyulib.repository.mode.BookLabel;
import com.obrador.xinyulib.repository.mode.ClassDetail;
import com.obrador.xinyulib.repository.mode.FlexClass;
import com.obrador.xinyulib.repository.mode.FlexibleBookBean;
import com.obrador.xinyulib.repository.mode.HomeMode;
import com.obrador.xinyulib.repository.mode.PopSettingMode;
import com.obrador.xinyulib.repository.mode.RankingMode;
import com.obrador.xinyulib.repository.mode.RemindMode;
import com.obrador.xinyulib.repository.mode.SlideMode;
import com.obrador.xinyulib.repository.mode.SpecialMode;
import com.obrador.xinyulib.repository.mode.UnitMode;
import com.obrador.xinyulib.repository.mode.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分析json数据
 *
 */
public class JsonUnitListAnalysis {

    /**
     * Returns one UnitMode per element of the "data" array, but only when ReSult sees code 1; any
     * other code, or text that is not valid JSON, gives an empty list. Each UnitMode carries its
     * firstletter and, when "unitList" is present, a list of Unit entries in the array's order. A
     * JSONException part way through stops the parse and returns the groups added before it; the
     * failing group is dropped because it is only added at the end of its loop pass.
     */
    public static ArrayList<UnitMode> getUnitList(String response) {
        ArrayList<UnitMode> list = new ArrayList<>();
        try {
            JSONObject obo = new JSONObject(response);
            if (ReSult(obo)) {

                // getJSONArray throws when "data" is absent or is not an array, and the catch
                // below turns that into an empty list even though code was 1.
                JSONArray child1 = obo.getJSONArray("data");
                for (int a = 0; a < child1.length(); a++) {
                    UnitMode mode = new UnitMode();
                    // list1 is created fresh for each group so units never carry over between
                    // groups. It is attached only when "unitList" passes canJson, so a group
                    // without units keeps whatever list UnitMode starts with.
                    ArrayList<UnitMode.Unit> list1 = new ArrayList<>();
                    JSONObject obo1 = child1.getJSONObject(a);
                    if (canJson(obo1, "firstletter"))
                        mode.setFirstletter(obo1.getString("firstletter"));
                    if (canJson(obo1, "unitList")) {
                        JSONArray child2 = obo1.getJSONArray("unitList");
                        for (int b = 0; b < child2.length(); b++) {
                            UnitMode.Unit unit = new UnitMode.Unit();
                            JSONObject obo2 = child2.getJSONObject(b);
                            // sort and authType are read with getInt, so a value that cannot be
                            // read as a number throws and ends the whole parse rather than
                            // skipping only this unit.
                            if (canJson(obo2, "sort"))
                                unit.setSort(obo2.getInt("sort"));
                            if (canJson(obo2, "unitName"))
                                unit.setUnitName(obo2.getString("unitName"));
                            if (canJson(obo2, "unitId"))
                                unit.setUnitId(obo2.getString("unitId"));
                            if (canJson(obo2, "opacUrl"))
                                unit.setOpacUrl(obo2.getString("opacUrl"));
                            if (canJson(obo2, "authType"))
                                unit.setAuthType(obo2.getInt("authType"));
                            // The unit is added even when none of its keys were present, so an
                            // empty object inside "unitList" still yields a blank Unit.
                            list1.add(unit);
                        }
                        mode.setList(list1);
                    }
                    list.add(mode);
                }
            }
        } catch (JSONException ignored) {
        }
        return list;
    }

    //分析用户信息
    public static UserInfo getUserInfo(String response) {
        // Fills a UserInfo from the "data" object of a code-1 response, copying eight string
        // fields, each only when canJson accepts it. On any other code, on bad JSON or on a
        // missing "data" object, the returned UserInfo has none of these fields set by this
        // method.
        UserInfo userInfo = new UserInfo();
        try {
            JSONObject obo = new JSONObject(response);
            if (ReSult(obo)) {
                // getJSONObject throws when "data" is absent or is not an object, and the catch
                // below then returns the UserInfo with no setters called.
                JSONObject data = obo.getJSONObject("data");
                if (canJson(data, "aid"))
                    userInfo.setAid(data.getString("aid"));
                if (canJson(data, "trueName"))
                    userInfo.setTrueName(data.getString("trueName"));
                if (canJson(data, "uid"))
                    userInfo.setUid(data.getString("uid"));
                if (canJson(data, "aName"))
                    userInfo.setaName(data.getString("aName"));
                if (canJson(data, "siteid"))
                    userInfo.setSiteid(data.getString("siteid"));
                if (canJson(data, "cardno"))
                    userInfo.setCardno(data.getString("cardno"));
                if (canJson(data, "isebook"))
                    userInfo.setIsebook(data.getString("isebook"));
                if (canJson(data, "validity"))
                    userInfo.setValidity(data.getString("validity"));
            }
        } catch (JSONException ignored) {
        }
        return userInfo;
    }


    /**
     * 获取classDetail 列表
     * @param response
     */
    public static ArrayList<ClassDetail> getClassDetail(String response ) {
        // Parses a code-1 response whose "classList" array holds classes. Each class has an
        // optional "classDetail" array of books, and each book has an optional "labels" array,
        // giving three levels of nesting.
        ArrayList<ClassDetail> list = new ArrayList<>();
        // The Utils.isNull check runs before parsing, so a response that Utils.isNull rejects
        // returns the empty list without reaching the JSON parser.
        if(Utils.isNull(response)) return list;
        try {
            JSONObject object = new JSONObject(response);
            if (ReSult(object)){
                // "classList" sits at the top level of the response beside "code", not inside a
                // "data" wrapper.
                if (canJson(object, "classList")) {
                    JSONArray array = object.getJSONArray("classList");
                    for (int i=0;i<array.length();i++){
                        ClassDetail classDetail = new ClassDetail();
                        // getJSONObject throws if a classList element is not an object, which ends
                        // the loop and keeps only the classes added before it.
                        JSONObject object1 = array.getJSONObject(i);
                        if (canJson(object1, "classId"))
                            classDetail.setClassId(object1.getString("classId"));
                        if (canJson(object1, "className"))
                            classDetail.setClassName(object1.getString("className"));
                        if (canJson(object1, "classsort"))
                            classDetail.setClasssort(object1.getString("classsort"));
                        if (canJson(object1, "classimg"))
                            classDetail.setClassimg(object1.getString("classimg"));
                        if (canJson(object1, "classDetail")){
                            // The book keys here are lower-case ("bookname", "bookid",
                            // "imageUrl"), unlike the "bookName" and "bookCover" keys that the
                            // ranking and special parsers read, yet both sets feed the same BookGL
                            // setters.
                            ArrayList<BookGL> list1 = new ArrayList<BookGL>();
                            JSONArray array1 = object1.getJSONArray("classDetail");
                            for (int j =0;j<array1.length();j++){

                                JSONObject object2 = array1.getJSONObject(j);
                                BookGL bookGL = new BookGL();
                                if (canJson(object2,"imageUrl"))
                                    bookGL.setImageUrl(object2.getString("imageUrl"));
                                if (canJson(object2,"bookname"))
                                    bookGL.setBookname(object2.getString("bookname"));
                                if (canJson(object2,"bookid"))
                                    bookGL.setBookid(object2.getString("bookid"));
                                if (canJson(object2,"isfine"))
                                    bookGL.setIsfine(object2.getString("isfine"));
                                if (canJson(object2,"playCount"))
                                    bookGL.setPlayCount(object2.getInt("playCount"));
                                // Labels keep their JSON array order. labelId and relationSort are
                                // read as ints, so a non-numeric value throws and abandons the
                                // rest of the class list; only classes completed before this one
                                // are kept.
                                if (canJson(object2,"labels")){
                                    JSONArray array2 = object2.getJSONArray("labels");
                                    ArrayList<BookLabel> labels = new ArrayList<BookLabel>();
                                    for (int k =0;k<array2.length();k++){
                                        BookLabel label = new BookLabel();
                                        JSONObject object4 = array2.getJSONObject(k);
                                        if (canJson(object4,"labelId"))
                                            label.setLabelId(object4.getInt("labelId"));
                                        if (canJson(object4,"labelName"))
                                            label.setLabelName(object4.getString("labelName"));
                                        if (canJson(object4,"relationSort"))
                                            label.setRelationSort(object4.getInt("relationSort"));
                                        labels.add(label);
                                    }
                                    bookGL.setLabels(labels);
                                }
                                list1.add(bookGL);
                            }
                            classDetail.setClassDetail(list1);
                        }
                        list.add(classDetail);
                    }
                }
            }

        }catch (JSONException ignored){}
        return list;
    }
    /**
     * 获取轮播图
     * @param response
     * @return
     */
    public static ArrayList<SlideMode> getSlides(String response){
        // Reads the top-level "slide" array of a code-1 response into SlideMode items in array
        // order. Any other code gives an empty list.
        ArrayList<SlideMode> list =new ArrayList<SlideMode>();
        try {
            JSONObject object = new JSONObject(response);
            if (ReSult(object)){
                if (canJson(object, "slide")) {
                    JSONArray array = object.getJSONArray("slide");
                    for (int i =0 ;i<array.length();i++){
                        // A new SlideMode is created for each element and added even if every key
                        // is missing.
                        SlideMode slideMode = new SlideMode();
                        JSONObject obo = array.getJSONObject(i);
                        if (canJson(obo, "slideid"))
                            slideMode.setSlideid(obo.getString("slideid"));
                        if (canJson(obo, "imageUrl"))
                            slideMode.setImageUrl(obo.getString("imageUrl"));
                        if (canJson(obo, "slidesort"))
                            slideMode.setSlidesort(obo.getString("slidesort"));
                        if (canJson(obo, "slideUri"))
                            slideMode.setSlideUri(obo.getString("slideUri"));
                        // The JSON key "slidbackcolor" is stored through setColor, so the field on
                        // SlideMode is not named after the key.
                        if (canJson(obo, "slidbackcolor"))
                            slideMode.setColor(obo.getString("slidbackcolor"));
                        list.add(slideMode);
                    }
                }
            }
        }catch (JSONException ignored){}
        return list;
    }

    /**
     * 获取 榜单
     * @param response
     * @return
     */
    public static ArrayList<RankingMode> getRankings(String response){
        // Unlike the methods above, no success code is checked: any response with a "ranking"
        // array is parsed. Failures are printed with printStackTrace, and the rankings built
        // before the failing one are returned.
        ArrayList<RankingMode> rankingModes = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(response);
            if (object.has("ranking")){
                // "ranking" is checked with has, so a key that is present but null fails
                // getJSONArray and the result stays empty.
                JSONArray array = object.getJSONArray("ranking");
                for (int i=0;i<array.length();i++){
                    JSONObject obo = array.getJSONObject(i);
                    RankingMode rankingMode = new RankingMode();

                    // The numeric fields here are guarded by has rather than canJson, so a key
                    // that is present with a null or non-numeric value reaches getInt and throws,
                    // ending the parse. childTittle and childTittleColor below use canJson and are
                    // skipped instead.
                    if (obo.has("specialId"))
                        rankingMode.setSpecialId(obo.getInt("specialId"));
                    if (obo.has("parentId"))
                        rankingMode.setParentId(obo.getInt("parentId"));
                    if (obo.has("siteId"))
                        rankingMode.setSiteId(obo.getInt("siteId"));
                    if (obo.has("valueDec"))
                        rankingMode.setValueDec(obo.getString("valueDec"));
                    if (obo.has("specialName"))
                        rankingMode.setSpecialName(obo.getString("specialName"));
                    if (obo.has("sort"))
                        rankingMode.setSort(obo.getInt("sort"));
                    if (obo.has("classico"))
                        rankingMode.setClassico(obo.getString("classico"));
                    if (canJson(obo,"childTittleColor"))
                        rankingMode.setChildTittleColor(obo.getString("childTittleColor"));
                    if (canJson(obo,"childTittle"))
                        rankingMode.setChildTittle(obo.getString("childTittle"));


                    // Ranking books use "bookCover" for the image and camel-case "bookName" and
                    // "bookId"; "bookCover" is stored through setImageUrl.
                    if (obo.has("books")){
                        JSONArray array1 = obo.getJSONArray("books");
                        ArrayList<BookGL> bookGLS = new ArrayList<>();
                        for (int j=0;j<array1.length();j++){
                            JSONObject obo1 = array1.getJSONObject(j);
                            BookGL bookGL = new BookGL();

                            if (canJson(obo1,"bookCover"))
                                bookGL.setImageUrl(obo1.getString("bookCover"));
                            if (canJson(obo1,"bookName"))
                                bookGL.setBookname(obo1.getString("bookName"));
                            if (canJson(obo1,"bookId"))
                                bookGL.setBookid(obo1.getString("bookId"));
                            if (canJson(obo1,"isfine"))
                                bookGL.setIsfine(obo1.getString("isfine"));
                            // "author" and "aothor" are both read, into separate setters, so a
                            // book may carry either, both or neither.
                            if (canJson(obo1,"author"))
                                bookGL.setAuthor(obo1.getString("author"));
                            if (canJson(obo1,"aothor"))
                                bookGL.setAothor(obo1.getString("aothor"));
                            if (canJson(obo1, "playCount"))
                                bookGL.setPlayCount(obo1.getInt("playCount"));
                            // Label parsing follows the same shape as in getClassDetail, and each
                            // book gets its own labels list.
                            if (canJson(obo1, "labels")) {
                                JSONArray array2 = obo1.getJSONArray("labels");
                                ArrayList<BookLabel> labels = new ArrayList<BookLabel>();
                                for (int k = 0; k < array2.length(); k++) {
                                    BookLabel label = new BookLabel();
                                    JSONObject object4 = array2.getJSONObject(k);
                                    if (canJson(object4, "labelId"))
                                        label.setLabelId(object4.getInt("labelId"));
                                    if (canJson(object4, "labelName"))
                                        label.setLabelName(object4.getString("labelName"));
                                    if (canJson(object4, "relationSort"))
                                        label.setRelationSort(object4.getInt("relationSort"));
                                    labels.add(label);
                                }
                                bookGL.setLabels(labels);
                            }
                            bookGLS.add(bookGL);
                        }
                        rankingMode.setBooks(bookGLS);
                    }

                    // Each ranking is appended only after its books are attached, so a failure
                    // inside its books drops the whole ranking and ends the loop.
                    rankingModes.add(rankingMode);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rankingModes;
    }

    /**
     * 首页分析
     * @param response
     * @return
     */
    public static ArrayList<HomeMode> getHomeModes(String response){
        // Walks the top-level "data" array of home sections without checking any success code. The
        // integer "type" of each element selects which payload of the HomeMode is filled from its
        // "mode" object: 1 fills a SpecialMode, 2 a ClassDetail, and 3 a keyword, an stype and a
        // book list.
        ArrayList<HomeMode> homeModes = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(response);
            if (object.has("data")){
                JSONArray array = object.getJSONArray("data");
                for (int i=0;i<array.length();i++){
                    HomeMode homeMode  = new HomeMode();
                    JSONObject obo = array.getJSONObject(i);
                    // Elements without "type" are skipped and never added. Elements whose type is
                    // not 1, 2 or 3 are still added, carrying only the type.
                    if (obo.has("type")){
                        int type = obo.getInt("type");
                        // "mode" is fetched before the type is examined, so an element that has a
                        // type but no "mode" object throws. The sections parsed before it are then
                        // all that is returned.
                        JSONObject specialMode1 = obo.getJSONObject("mode");
                        homeMode.setType(type);
                        // Example: {"type":1,"mode":{"specialId":5,"books":[{},{}]}} gives a
                        // HomeMode of type 1 whose SpecialMode has specialId 5 and two blank
                        // BookGL entries.
                        if (type==1){
                            SpecialMode specialMode = new SpecialMode();

                            if (specialMode1.has("specialId"))
                                specialMode.setSpecialId(specialMode1.getInt("specialId"));
                            if (specialMode1.has("siteId"))
                                specialMode.setSiteId(specialMode1.getInt("siteId"));
                            if (specialMode1.has("valueDec"))
                                specialMode.setValueDec(specialMode1.getString("valueDec"));
                            if (specialMode1.has("specialName"))
                                specialMode.setSpecialName(specialMode1.getString("specialName"));
                            if (specialMode1.has("classico"))
                                specialMode.setClassico(specialMode1.getString("classico"));
                            if (canJson(specialMode1,"childTittle"))
                                specialMode.setChildTittle(specialMode1.getString("childTittle"));
                            if (canJson(specialMode1,"childTittleColor"))
                                specialMode.setChildTittleColor(specialMode1.getString("childTittleColor"));


                            // These books carry "summary", but unlike getRankings no labels are
                            // read for them.
                            if (specialMode1.has("books")){
                                JSONArray array1 = specialMode1.getJSONArray("books");
                                ArrayList<BookGL> bookGLS = new ArrayList<>();
                                for (int j=0;j<array1.length();j++){
                                    JSONObject obo1 = array1.getJSONObject(j);
                                    BookGL bookGL = new BookGL();

                                    if (canJson(obo1,"bookCover"))
                                        bookGL.setImageUrl(obo1.getString("bookCover"));
                                    if (canJson(obo1,"bookName"))
                                        bookGL.setBookname(obo1.getString("bookName"));
                                    if (canJson(obo1,"bookId"))
                                        bookGL.setBookid(obo1.getString("bookId"));
                                    if (canJson(obo1,"isfine"))
                                        bookGL.setIsfine(obo1.getString("isfine"));
                                    if (canJson(obo1,"author"))
                                        bookGL.setAuthor(obo1.getString("author"));
                                    if (canJson(obo1,"aothor"))
                                        bookGL.setAothor(obo1.getString("aothor"));
                                    if (canJson(obo1,"summary"))
                                        bookGL.setSummary(obo1.getString("summary"));
                                    if (canJson(obo1, "playCount"))
                                        bookGL.setPlayCount(obo1.getInt("playCount"));


                                    bookGLS.add(bookGL);
                                }
                                specialMode.setBooks(bookGLS);
                            }

                            // Only the specials payload is set for type 1; the class and book
                            // payloads stay as HomeMode leaves them.
                            homeMode.setSpecials(specialMode);
                        } else if (type==2){
                            // Type 2 reuses the lower-case book keys of getClassDetail and adds
                            // "summary". classsort is not read here.
                            ClassDetail classDetail = new ClassDetail();
                            if (canJson(specialMode1, "classId"))
                                classDetail.setClassId(specialMode1.getString("classId"));
                            if (canJson(specialMode1, "className"))
                                classDetail.setClassName(specialMode1.getString("className"));
                            if (canJson(specialMode1, "classimg"))
                                classDetail.setClassimg(specialMode1.getString("classimg"));

                            if (canJson(specialMode1, "classDetail")){
                                ArrayList<BookGL> list1 = new ArrayList<BookGL>();
                                JSONArray array1 = specialMode1.getJSONArray("classDetail");
                                for (int j =0;j<array1.length();j++){

                                    JSONObject object2 = array1.getJSONObject(j);
                                    BookGL bookGL = new BookGL();
                                    if (canJson(object2,"imageUrl"))
                                        bookGL.setImageUrl(object2.getString("imageUrl"));
                                    if (canJson(object2,"bookname"))
                                        bookGL.setBookname(object2.getString("bookname"));
                                    if (canJson(object2,"bookid"))
                                        bookGL.setBookid(object2.getString("bookid"));
                                    if (canJson(object2,"isfine"))
                                        bookGL.setIsfine(object2.getString("isfine"));
                                    if (canJson(object2, "summary"))
                                        bookGL.setSummary(object2.getString("summary"));
                                    if (canJson(object2,"playCount"))
                                        bookGL.setPlayCount(object2.getInt("playCount"));



                                    list1.add(bookGL);
                                }
                                classDetail.setClassDetail(list1);
                            }
                            homeMode.setClassBooks(classDetail);
                        }else if (type==3){
                            if (specialMode1.has("keyword")){
                                homeMode.setKeyWord(specialMode1.getString("keyword"));
                            }
                            if (specialMode1.has("stype")){
                                homeMode.setStype(specialMode1.getInt("stype"));
                            }

                            // For type 3 the list is created outside the has check, so setBooks
                            // receives a list even when "books" is missing, and that list is
                            // empty.
                            ArrayList<BookGL> bookGLS = new ArrayList<>();

                            if (specialMode1.has("books")){
                                JSONArray array1 = specialMode1.getJSONArray("books");

                                for (int j=0;j<array1.length();j++){
                                    JSONObject obo1 = array1.getJSONObject(j);
                                    BookGL bookGL = new BookGL();

                                    if (canJson(obo1,"bookCover"))
                                        bookGL.setImageUrl(obo1.getString("bookCover"));
                                    if (canJson(obo1,"bookName"))
                                        bookGL.setBookname(obo1.getString("bookName"));
                                    if (canJson(obo1,"bookId"))
                                        bookGL.setBookid(obo1.getString("bookId"));
                                    if (canJson(obo1,"isfine"))
                                        bookGL.setIsfine(obo1.getString("isfine"));
                                    if (canJson(obo1,"author"))
                                        bookGL.setAuthor(obo1.getString("author"));
                                    if (canJson(obo1,"aothor"))
                                        bookGL.setAothor(obo1.getString("aothor"));
                                    if (canJson(obo1,"summary"))
                                        bookGL.setSummary(obo1.getString("summary"));
                                    // Type 3 books also carry commentCount, bookUpCount and hasUp,
                                    // each read as an int.
                                    if (canJson(obo1, "commentCount"))
                                        bookGL.setCommentCount(obo1.getInt("commentCount"));
                                    if (canJson(obo1, "bookUpCount"))
                                        bookGL.setBookUpCount(obo1.getInt("bookUpCount"));
                                    if (canJson(obo1, "hasUp"))
                                        bookGL.setHasUp(obo1.getInt("hasUp"));
                                    if (canJson(obo1, "playCount"))
                                        bookGL.setPlayCount(obo1.getInt("playCount"));






                                    bookGLS.add(bookGL);
                                }

                            }
                            homeMode.setBooks(bookGLS);

                        }

                        homeModes.add(homeMode);
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return homeModes;
    }


    /**
     * 分析专题列表
     * @param response
     * @return
     */
    public static ArrayList<SpecialMode> getSpecialList(String response){
        // Parses a list of specials from the "data" array. The only gate is canJson, so no success
        // code is needed. Each SpecialMode gets a book list, which is empty when "books" is
        // absent, because bookGLS is created before the has check.
        ArrayList<SpecialMode> specialModes = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(response);
            // canJson accepts any non-blank "data". If that value is not an array, getJSONArray
            // throws and the list stays empty.
            if (canJson(object, "data")){
                JSONArray array = object.getJSONArray("data");

                for (int i =0;i<array.length();i++){
                    SpecialMode mode = new SpecialMode();
                    JSONObject object1 = array.getJSONObject(i);
                    if (canJson(object1, "specialId"))
                        mode.setSpecialId(object1.getInt("specialId"));
                    if (canJson(object1, "specialName"))
                        mode.setSpecialName(object1.getString("specialName"));
                    if (canJson(object1, "valueDec"))
                        mode.setValueDec(object1.getString("valueDec"));
                    if (canJson(object1, "siteId"))
                        mode.setSiteId(object1.getInt("siteId"));
                    if (canJson(object1,"childTittleColor"))
                        mode.setChildTittleColor(object1.getString("childTittleColor"));
                    if (canJson(object1,"childTittle"))
                        mode.setChildTittle(object1.getString("childTittle"));
                    if (canJson(object1, "classico"))
                        mode.setClassico(object1.getString("classico"));

                    ArrayList<BookGL> bookGLS = new ArrayList<>();
                    // has is used here rather than canJson, so a "books" value that is present but
                    // null fails getJSONArray and ends the parse.
                    if (object1.has("books")){
                        JSONArray array1 = object1.getJSONArray("books");
                        for (int j=0;j<array1.length();j++){
                            JSONObject obo1 = array1.getJSONObject(j);
                            BookGL bookGL = new BookGL();

                            if (canJson(obo1,"bookCover"))
                                bookGL.setImageUrl(obo1.getString("bookCover"));
                            if (canJson(obo1,"bookName"))
                                bookGL.setBookname(obo1.getString("bookName"));
                            if (canJson(obo1,"bookId"))
                                bookGL.setBookid(obo1.getString("bookId"));
                            if (canJson(obo1,"isfine"))
                                bookGL.setIsfine(obo1.getString("isfine"));
                            if (canJson(obo1,"author"))
                                bookGL.setAuthor(obo1.getString("author"));
                            if (canJson(obo1,"aothor"))
                                bookGL.setAothor(obo1.getString("aothor"));
                            if (canJson(obo1,"summary"))
                                bookGL.setSummary(obo1.getString("summary"));
                            if (canJson(obo1, "playCount"))
                                bookGL.setPlayCount(obo1.getInt("playCount"));

                            bookGLS.add(bookGL);
                        }
                    }
                    mode.setBooks(bookGLS);


                    specialModes.add(mode);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return specialModes;
    }

    /**
     * 解析弹窗配置
     * @param response
     * @return
     */
    public static ArrayList<PopSettingMode> getPopSetting(String response){
        // Parses popup settings from "data". The scheduling fields of each popup are read first.
        // Its "mode" object is then decoded according to popupType: 1 as an AtyMode, 2 or 3 as a
        // special with books, and 4 as a RemindMode. Any other value leaves "mode" unread.
        ArrayList<PopSettingMode> modes = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(response);
            if (canJson(object, "data")){
                JSONArray array = object.getJSONArray("data");
                for (int i =0;i<array.length();i++){
                    PopSettingMode mode = new PopSettingMode();
                    JSONObject object1 = array.getJSONObject(i);
                    if (canJson(object1, "popId"))
                        mode.setPopId(object1.getInt("popId"));
                    if (canJson(object1, "endTime"))
                        mode.setEndTime(object1.getString("endTime"));
                    if (canJson(object1, "startTime"))
                        mode.setStartTime(object1.getString("startTime"));
                    if (canJson(object1, "popupType"))
                        mode.setPopupType(object1.getInt("popupType"));
                    if (canJson(object1, "repeat"))
                        mode.setRepeat(object1.getInt("repeat"));
                    if (canJson(object1, "scheme"))
                        mode.setScheme(object1.getString("scheme"));
                    if (canJson(object1, "popBgImg"))
                        mode.setPopBgImg(object1.getString("popBgImg"));
                    if (canJson(object1, "dayMaxCount"))
                        mode.setDayMaxCount(object1.getInt("dayMaxCount"));
                    // intervalTime is read with getLong, unlike the other numbers here, so it can
                    // hold values beyond the int range.
                    if (canJson(object1, "intervalTime"))
                        mode.setIntervalTime(object1.getLong("intervalTime"));

                    // popupType has to be set before this point, because the branches below read
                    // it back through getPopupType. If "mode" were read first, the branch would be
                    // chosen on whatever PopSettingMode holds before popupType is set.
                    if (canJson(object1,"mode")){
                        JSONObject object2 = object1.getJSONObject("mode");
                        if (mode.getPopupType()==1){
                            AtyMode atyMode = new AtyMode();
                            if (canJson(object2,"atyTitle"))
                                atyMode.setAtyTitle(object2.getString("atyTitle"));
                            if (canJson(object2,"atyDesc"))
                                atyMode.setAtyDesc(object2.getString("atyDesc"));
                            if (canJson(object2,"atyTime"))
                                atyMode.setAtyTime(object2.getString("atyTime"));
                            mode.setAtyMode(atyMode);
                        }else if (mode.getPopupType()==2||mode.getPopupType()==3){
                            // Types 2 and 3 share one layout. The special always receives a book
                            // list, which is empty when "books" is missing.
                            SpecialMode specialMode = new SpecialMode();
                            if (canJson(object2, "specialId"))
                                specialMode.setSpecialId(object2.getInt("specialId"));
                            if (canJson(object2, "specialName"))
                                specialMode.setSpecialName(object2.getString("specialName"));
                            if (canJson(object2, "valueDec"))
                                specialMode.setValueDec(object2.getString("valueDec"));
                            if (canJson(object2, "siteId"))
                                specialMode.setSiteId(object2.getInt("siteId"));
                            if (canJson(object2, "childTittleColor"))
                                specialMode.setChildTittleColor(object2.getString("childTittleColor"));
                            if (canJson(object2, "childTittle"))
                                specialMode.setChildTittle(object2.getString("childTittle"));
                            if (canJson(object2, "classico"))
                                specialMode.setClassico(object2.getString("classico"));
                            ArrayList<BookGL> bookGLS = new ArrayList<>();
                            if (object2.has("books")) {
                                JSONArray array1 = object2.getJSONArray("books");

                                for (int j = 0; j < array1.length(); j++) {
                                    JSONObject obo1 = array1.getJSONObject(j);
                                    BookGL bookGL = new BookGL();

                                    if (canJson(obo1, "bookCover"))
                                        bookGL.setImageUrl(obo1.getString("bookCover"));
                                    if (canJson(obo1, "bookName"))
                                        bookGL.setBookname(obo1.getString("bookName"));
                                    if (canJson(obo1, "bookId"))
                                        bookGL.setBookid(obo1.getString("bookId"));
                                    if (canJson(obo1, "isfine"))
                                        bookGL.setIsfine(obo1.getString("isfine"));
                                    if (canJson(obo1, "author"))
                                        bookGL.setAuthor(obo1.getString("author"));
                                    if (canJson(obo1, "aothor"))
                                        bookGL.setAothor(obo1.getString("aothor"));
                                    if (canJson(obo1, "summary"))
                                        bookGL.setSummary(obo1.getString("summary"));
                                    if (canJson(obo1, "playCount"))
                                        bookGL.setPlayCount(obo1.getInt("playCount"));

                                    bookGLS.add(bookGL);
                                }

                            }
                            specialMode.setBooks(bookGLS);

                            mode.setSpecialMode(specialMode);

                        }else if (mode.getPopupType()==4){
                            // The "lisen" keys are used exactly as spelled. rank is an int and the
                            // rest are strings.
                            RemindMode remindMode = new RemindMode();
                            if (canJson(object2,"remindTitle"))
                                remindMode.setRemindTitle(object2.getString("remindTitle"));
                            if (canJson(object2, "rank"))
                                remindMode.setRank(object2.getInt("rank"));
                            if (canJson(object2, "rankDesc"))
                                remindMode.setRankDesc(object2.getString("rankDesc"));
                            if (canJson(object2, "lisenTime"))
                                remindMode.setLisenTime(object2.getString("lisenTime"));
                            if (canJson(object2, "lisenTimeDesc"))
                                remindMode.setLisenTimeDesc(object2.getString("lisenTimeDesc"));
                            if (canJson(object2, "lisenTimeToPage"))
                                remindMode.setLisenTimeToPage(object2.getString("lisenTimeToPage"));

                            mode.setRemindMode(remindMode);
                        }


                    }

                    // Each setting is added whether or not a "mode" object was decoded for it.
                    modes.add(mode) ;

                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return modes;
    }


    /**
     * Reads the "books" array inside the "data" object, with no code check. If "data" passes
     * canJson but is not an object, or has no "books", the call throws and the empty list is
     * returned.
     */
    public static ArrayList<BookGL> getSpecialBooks(String response){
        ArrayList<BookGL> bookGLS = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(response);
            if (canJson(object, "data")){
                JSONObject object2 = object.getJSONObject("data");
                JSONArray array = object2.getJSONArray("books");

                for (int i =0;i<array.length();i++){
                    BookGL bookGL = new BookGL();
                    JSONObject object1 = array.getJSONObject(i);

                    if (canJson(object1, "bookCover"))
                        bookGL.setImageUrl(object1.getString("bookCover"));
                    if (canJson(object1, "bookName"))
                        bookGL.setBookname(object1.getString("bookName"));
                    if (canJson(object1, "bookId"))
                        bookGL.setBookid(object1.getString("bookId"));
                    if (canJson(object1, "isfine"))
                        bookGL.setIsfine(object1.getString("isfine"));
                    if (canJson(object1, "author"))
                        bookGL.setAuthor(object1.getString("author"));
                    if (canJson(object1, "aothor"))
                        bookGL.setAothor(object1.getString("aothor"));
                    if (canJson(object1, "summary"))
                        bookGL.setSummary(object1.getString("summary"));
                    // score is kept as a string, unlike the int counters that follow it.
                    if (canJson(object1, "score"))
                        bookGL.setScore(object1.getString("score"));
                    if (canJson(object1, "commentCount"))
                        bookGL.setCommentCount(object1.getInt("commentCount"));
                    if (canJson(object1, "bookUpCount"))
                        bookGL.setBookUpCount(object1.getInt("bookUpCount"));
                    if (canJson(object1, "hasUp"))
                        bookGL.setHasUp(object1.getInt("hasUp"));
                    if (canJson(object1, "playCount"))
                        bookGL.setPlayCount(object1.getInt("playCount"));


                    if (canJson(object1, "labels")) {
                        JSONArray array2 = object1.getJSONArray("labels");
                        ArrayList<BookLabel> labels = new ArrayList<BookLabel>();
                        for (int k = 0; k < array2.length(); k++) {
                            BookLabel label = new BookLabel();
                            JSONObject object4 = array2.getJSONObject(k);
                            if (canJson(object4, "labelId"))
                                label.setLabelId(object4.getInt("labelId"));
                            if (canJson(object4, "labelName"))
                                label.setLabelName(object4.getString("labelName"));
                            if (canJson(object4, "relationSort"))
                                label.setRelationSort(object4.getInt("relationSort"));
                            labels.add(label);
                        }
                        bookGL.setLabels(labels);
                    }

                    // A book is appended only after its labels are parsed, so a bad label drops
                    // that book and stops the loop.
                    bookGLS.add(bookGL);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bookGLS;
    }

    /**
     * 解析专题信息
     * @param response
     * @return
     */
    public static SpecialMode getSpecialInfo(String response){
        // Fills one SpecialMode from the "data" object, without reading books or checking any
        // code. A missing "data" object throws at once, so the SpecialMode is then returned with
        // no fields set.
        SpecialMode specialMode = new SpecialMode();
        try {
            JSONObject object = new JSONObject(response);
            JSONObject obo = object.getJSONObject("data");

            if (obo.has("specialId"))
                specialMode.setSpecialId(obo.getInt("specialId"));
            if (obo.has("siteId"))
                specialMode.setSiteId(obo.getInt("siteId"));
            if (obo.has("valueDec"))
                specialMode.setValueDec(obo.getString("valueDec"));
            if (obo.has("specialName"))
                specialMode.setSpecialName(obo.getString("specialName"));
            if (obo.has("classico"))
                specialMode.setClassico(obo.getString("classico"));
            if (canJson(obo,"childTittle"))
                specialMode.setChildTittle(obo.getString("childTittle"));
            if (canJson(obo,"childTittleColor"))
                specialMode.setChildTittleColor(obo.getString("childTittleColor"));


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return specialMode;
    }

    /**
     * 解析图书列表
     * @param str
     */
    public static ArrayList<BookDetailMode> getBooks(String str) {
        // Parses the "data" array into BookDetailMode entries. It returns null, not an empty list,
        // when "code" is present but is not the text "1". A response without "code", or one that
        // fails to parse, is caught instead and yields the empty or partial list, so callers must
        // handle both null and empty.
        ArrayList<BookDetailMode> list = new ArrayList<>();
        try {
            JSONObject obo = new JSONObject(str);
            // getString turns a numeric code into its text, so both 1 and "1" pass this
            // comparison.
            if (!"1".equals(obo.getString("code"))) return null;
            // getJSONArray throws when "data" is missing even though code was "1", and the catch
            // then returns the empty list rather than null.
            JSONArray array = obo.getJSONArray("data");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                BookDetailMode mode = new BookDetailMode();

                if (canJson(object, "utilid"))
                    mode.setUtilid(object.getString("utilid"));
                if (canJson(object, "host"))
                    mode.setHost(object.getString("host"));
                // The key "Imageurl" is capitalised differently from the "imageUrl" that
                // getCollocations reads into the same setter.
                if (canJson(object, "Imageurl"))
                    mode.setImageurl(object.getString("Imageurl"));
                if (canJson(object, "author"))
                    mode.setAuthor(object.getString("author"));
                if (canJson(object, "bookname"))
                    mode.setBookname(object.getString("bookname"));
                if (canJson(object, "userid"))
                    mode.setUserid(object.getString("userid"));
                if (canJson(object, "aothor"))
                    mode.setAothor(object.getString("aothor"));
                if (canJson(object, "bookid"))
                    mode.setBookid(object.getString("bookid"));
                if (canJson(object, "chaptercount"))
                    mode.setChaptercount(object.getString("chaptercount"));
                if (canJson(object, "summary"))
                    mode.setSummary(object.getString("summary"));
                if (canJson(object, "times"))
                    mode.setTimes(object.getString("times"));
                if (canJson(object, "isfine"))
                    mode.setIsfine(object.getString("isfine"));
                if (canJson(object, "commentCount"))
                    mode.setCommentCount(object.getInt("commentCount"));
                if (canJson(object, "bookUpCount"))
                    mode.setBookUpCount(object.getInt("bookUpCount"));
                if (canJson(object, "hasUp"))
                    mode.setHasUp(object.getInt("hasUp"));
                if (canJson(object, "playCount"))
                    mode.setPlayCount(object.getInt("playCount"));


                if (canJson(object, "labels")) {
                    JSONArray array2 = object.getJSONArray("labels");
                    ArrayList<BookLabel> labels = new ArrayList<BookLabel>();
                    for (int k = 0; k < array2.length(); k++) {
                        BookLabel label = new BookLabel();
                        JSONObject object4 = array2.getJSONObject(k);
                        if (canJson(object4, "labelId"))
                            label.setLabelId(object4.getInt("labelId"));
                        if (canJson(object4, "labelName"))
                            label.setLabelName(object4.getString("labelName"));
                        if (canJson(object4, "relationSort"))
                            label.setRelationSort(object4.getInt("relationSort"));
                        labels.add(label);
                    }
                    mode.setLabels(labels);
                }


                // A book is appended only after its labels are parsed, so a bad label drops that
                // book and stops the loop.
                list.add(mode);
            }
        } catch (Exception e) {
            // This catch takes any Exception, not only JSONException, and logs it at info level
            // rather than printing a stack trace.
            Log.i("------", e.toString());
        }
        return list;
    }

    public static ArrayList<BookDetailMode> getCollocations(String str) {
        // Parses book entries from "data" with the same rule as getBooks: null is returned when
        // code is present but not "1". Every exception is swallowed silently, which leaves the
        // entries added before it.
        ArrayList<BookDetailMode> list = new ArrayList<>();
        try {
            JSONObject obo = new JSONObject(str);
            if (!"1".equals(obo.getString("code"))) return null;
            JSONArray array = obo.getJSONArray("data");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                BookDetailMode mode = new BookDetailMode();

                if (canJson(object, "imageUrl"))
                    mode.setImageurl(object.getString("imageUrl"));
                if (canJson(object, "author"))
                    mode.setAuthor(object.getString("author"));
                if (canJson(object, "bookname"))
                    mode.setBookname(object.getString("bookname"));

                if (canJson(object, "userid"))
                    mode.setUserid(object.getString("userid"));
                if (canJson(object, "aothor"))
                    mode.setAothor(object.getString("aothor"));
                if (canJson(object, "bookid"))
                    mode.setBookid(object.getString("bookid"));
                // "favtime" is stored through setDate, so the entry's date is that raw string.
                if (canJson(object, "favtime"))
                    mode.setDate(object.getString("favtime"));
                if (canJson(object, "chaptercount"))
                    mode.setChaptercount(object.getString("chaptercount"));
                if (canJson(object, "times"))
                    mode.setTimes(object.getString("times"));
                if (canJson(object, "playCount"))
                    mode.setPlayCount(object.getInt("playCount"));
                list.add(mode);
            }
        } catch (Exception ignored) {
        }
        return list;
    }

    /**
     * 综合识别分析
     * @param str
     * @return
     */
    public static int getAtyCode(String str) {
        // Returns the int "atycode" inside an "atyInfo" object. It gives 0 when either key is
        // missing or the text does not parse. has is used, so a non-numeric atycode throws and
        // also yields 0.
        int code = 0;
        try {
            JSONObject object = new JSONObject(str);
            if (object.has("atyInfo")) {
                JSONObject obo = object.getJSONObject("atyInfo");
                if (obo.has("atycode")) code = obo.getInt("atycode");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * Same lookup as getAtyCode, but returns the "atydesc" string inside "atyInfo", with an empty
     * string as the default.
     */
    public static String getAtyCompleteStr(String str) {
        String string = "";
        try {
            JSONObject object = new JSONObject(str);
            if (object.has("atyInfo")) {
                JSONObject obo = object.getJSONObject("atyInfo");
                if (obo.has("atydesc")) string = obo.getString("atydesc");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return string;
    }

    /**
     * 分析code
     * @param str
     * @return
     */
    public static int getCode(String str) {
        // Returns the top-level "code" as an int. Missing, blank or unparsable codes all give 0,
        // so they cannot be told apart from a real code of 0.
        int code = 0;
        try {
            JSONObject object = new JSONObject(str);
            // canJson guards the key, but a non-numeric code still throws in getInt and leaves the
            // value at 0.
            if (canJson(object, "code")) code = object.getInt("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * Returns the top-level "url" string. It gives an empty string when the key is absent, blank
     * or the text null, or when the response is not JSON.
     */
    public static String getAIUrl(String str) {
        String url = "";
        try {
            JSONObject object = new JSONObject(str);
            if (canJson(object, "url")) url = object.getString("url");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return url;
    }


    /**
     * 获取配置参数分析
     *
     * @param str
     * @return
     */
    public static HashMap<String, Integer> getFiexAndselect(String str) {
        // Fills "fixed" and "select" from a code-1 response. Neither key is guarded: if "fixed" is
        // missing the map stays empty, and if only "select" is missing the map keeps "fixed"
        // alone, because put runs before the next getInt throws.
        HashMap<String, Integer> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject(str);
            if (canJson(object, "code") && object.getInt("code") == 1) {
                map.put("fixed", object.getInt("fixed"));
                map.put("select", object.getInt("select"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Returns the playCount of the first element of the top-level "books" array only; later books
     * are ignored. An empty or missing array gives 0.
     */
    public static int getBookPlayCount(String response) {
        int playCount = 0;
        try {
            JSONObject jsonObject = new JSONObject(response);
            if(canJson(jsonObject, "books")) {
                JSONArray jsonArray = jsonObject.getJSONArray("books");
                // The length check keeps getJSONObject(0) from throwing on an empty array.
                if (jsonArray != null && jsonArray.length() > 0) {
                    JSONObject object = jsonArray.getJSONObject(0);
                    if(canJson(object, "playCount")){
                        playCount = object.getInt("playCount");
                    }
                }
            }

        }catch (JSONException e){
            e.printStackTrace();
        }
        return playCount;
    }

    /**
     * 分析FlexibleBookBean
     * @param response
     * @return
     */
    public static ArrayList<FlexibleBookBean> getFlexBBooks(String response){
        // Reads books from the first element of the outer "data" array, so the path is
        // data[0].data. Elements after the first are ignored. An empty outer array makes
        // getJSONObject(0) throw, and the list comes back empty.
        ArrayList<FlexibleBookBean> list =new ArrayList<>();
        try {
            JSONObject object = new JSONObject(response);
            if (canJson(object, "code")&&object.getInt("code")==1){
                if (canJson(object, "data")){
                    JSONArray array00 = object.getJSONArray("data");
                    JSONArray array = array00.getJSONObject(0).getJSONArray("data");
                    for (int i=0;i<array.length();i++){
                        JSONObject obo = array.getJSONObject(i);
                        FlexibleBookBean bean = new FlexibleBookBean();
                        if (canJson(obo,"bookImg"))
                            bean.setBookImg(obo.getString("bookImg"));
                        // "summary" is stored as the bean's dec, "authorName" as author and
                        // "anchorName" through setAothor, so the bean's field names do not follow
                        // the JSON keys.
                        if (canJson(obo,"summary"))
                            bean.setDec(obo.getString("summary"));
                        if (canJson(obo,"scheme"))
                            bean.setScheme(obo.getString("scheme"));
                        if (canJson(obo,"authorName"))
                            bean.setAuthor(obo.getString("authorName"));
                        if (canJson(obo,"bookName"))
                            bean.setBookName(obo.getString("bookName"));
                        if (canJson(obo,"anchorName"))
                            bean.setAothor(obo.getString("anchorName"));
                        if (canJson(obo,"contenttitle"))
                            bean.setContenttitle(obo.getString("contenttitle"));
                        if (canJson(obo,"keywordType"))
                            bean.setKeywordType(obo.getString("keywordType"));
                        if (canJson(obo,"contentdesc"))
                            bean.setContentdesc(obo.getString("contentdesc"));
                        list.add(bean);
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }


    /**
     * 分析FlexibleBookBean
     * @param response
     * @return
     */
    public static ArrayList<FlexibleBookBean> getFlexBBooks_detail(String response){
        // Same mapping as getFlexBBooks, except that the outer "data" is an object rather than an
        // array, so the path is data.data. showStyle and preReDate are also read.
        ArrayList<FlexibleBookBean> list =new ArrayList<>();
        try {
            JSONObject object = new JSONObject(response);
            if (canJson(object, "code")&&object.getInt("code")==1){
                if (canJson(object, "data")){
                    JSONObject ob0 = object.getJSONObject("data");
                    JSONArray array = ob0.getJSONArray("data");


                    for (int i=0;i<array.length();i++){
                        JSONObject obo = array.getJSONObject(i);
                        FlexibleBookBean bean = new FlexibleBookBean();
                        if (canJson(obo,"bookImg"))
                            bean.setBookImg(obo.getString("bookImg"));

                        // "img" is read after "bookImg" and writes the same field, so "img" wins
                        // when both are present. For example, bookImg "a" with img "b" leaves "b".
                        if (canJson(obo,"img"))
                            bean.setBookImg(obo.getString("img"));


                        if (canJson(obo,"summary"))
                            bean.setDec(obo.getString("summary"));
                        if (canJson(obo,"scheme"))
                            bean.setScheme(obo.getString("scheme"));
                        if (canJson(obo,"authorName"))
                            bean.setAuthor(obo.getString("authorName"));
                        if (canJson(obo,"bookName"))
                            bean.setBookName(obo.getString("bookName"));
                        if (canJson(obo,"anchorName"))
                            bean.setAothor(obo.getString("anchorName"));
                        if (canJson(obo,"contenttitle"))
                            bean.setContenttitle(obo.getString("contenttitle"));
                        if (canJson(obo,"keywordType"))
                            bean.setKeywordType(obo.getString("keywordType"));
                        if (canJson(obo,"contentdesc"))
                            bean.setContentdesc(obo.getString("contentdesc"));
                        if (canJson(obo,"showStyle"))
                            bean.setShowStyle(obo.getString("showStyle"));
                        if (canJson(obo,"preReDate"))
                            bean.setPreReDate(obo.getString("preReDate"));
                        list.add(bean);
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }


    /**
     * 地理位置的解析
     * @param response
     * @return
     */
    public static ArrayList<FlexClass> getLocationInfo(String response){
        // Builds a tree of FlexClass entries from the "data" of a code-1 response. Each top-level
        // class has either child classes, each with its own book list, or a book list of its own.
        // "code" is read with an unguarded getInt, so a response without it throws and returns the
        // empty list.
        ArrayList<FlexClass> newLayout = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(response);
            if (object.getInt("code")==1) {
                    JSONArray array = object.getJSONArray("data");

                    if (array != null)
                        for (int i = 0; i < array.length(); i++) {
                            FlexClass fc = new FlexClass();
                            JSONObject obo1 = array.getJSONObject(i);

                            if (canJson(obo1,"classId")) fc.setClassId(obo1.getString("classId"));
                            if (canJson(obo1,"datatype")) fc.setDatatype(obo1.getString("datatype"));
                            if (canJson(obo1,"hasChild")) fc.setHasChild(obo1.getString("hasChild"));
                            if (canJson(obo1,"siteId")) fc.setSiteId(obo1.getString("siteId"));
                            if (canJson(obo1,"className")) fc.setClassName(obo1.getString("className"));
                            if (canJson(obo1,"sort")) fc.setSort(obo1.getInt("sort"));

                            // list2 is created for every top-level item but is attached only when
                            // "childclass" is present.
                            ArrayList<FlexClass> list2 = new ArrayList<>();


                            // "childclass" takes precedence: when it passes canJson, the item's
                            // own "data" is not read, so this method never gives one class both a
                            // class list and a data list.
                            if (canJson(obo1,"childclass")) {
                                JSONArray array1 = obo1.getJSONArray("childclass");
                                for (int j = 0; j < array1.length(); j++) {
                                    JSONObject obo2 = array1.getJSONObject(j);
                                    FlexClass fc1 = new FlexClass();
                                    if (canJson(obo2,"classId")) fc1.setClassId(obo2.getString("classId"));
                                    if (canJson(obo2,"datatype")) fc1.setDatatype(obo2.getString("datatype"));
                                    if (canJson(obo2,"hasChild")) fc1.setHasChild(obo2.getString("hasChild"));
                                    if (canJson(obo2,"siteId")) fc1.setSiteId(obo2.getString("siteId"));
                                    if (canJson(obo2,"className")) fc1.setClassName(obo2.getString("className"));
                                    if (canJson(obo2,"sort")) fc1.setSort(obo2.getInt("sort"));

                                    // Child classes go no deeper: a child's own "childclass" key
                                    // is ignored, and only its "data" books are read.
                                    if (canJson(obo2,"data")){
                                        JSONArray array2 = obo2.getJSONArray("data");
                                        ArrayList<FlexibleBookBean> list1 = new ArrayList<>();
                                        for (int k = 0;k<array2.length();k++){
                                            FlexibleBookBean fbb = new FlexibleBookBean();
                                            JSONObject obo3 = array2.getJSONObject(k);

                                            if (canJson(obo3, "bookImg"))
                                                fbb.setBookImg(obo3.getString("bookImg"));

                                            // As in getFlexBBooks_detail, "img" overrides
                                            // "bookImg" when both are present.
                                            if (canJson(obo3, "img"))
                                                fbb.setBookImg(obo3.getString("img"));


                                            if (canJson(obo3, "summary"))
                                                fbb.setDec(obo3.getString("summary"));
                                            if (canJson(obo3, "scheme"))
                                                fbb.setScheme(obo3
                                                        .getString("scheme"));
                                            if (canJson(obo3, "authorName"))
                                                fbb.setAuthor(obo3
                                                        .getString("authorName"));
                                            if (canJson(obo3, "bookName"))
                                                fbb.setBookName(obo3
                                                        .getString("bookName"));
                                            if (canJson(obo3, "anchorName"))
                                                fbb.setAothor(obo3
                                                        .getString("anchorName"));
                                            if (canJson(obo3, "contenttitle"))
                                                fbb.setContenttitle(obo3
                                                        .getString("contenttitle"));
                                            if (canJson(obo3, "keywordType"))
                                                fbb.setKeywordType(obo3
                                                        .getString("keywordType"));
                                            if (canJson(obo3, "contentdesc"))
                                                fbb.setContentdesc(obo3
                                                        .getString("contentdesc"));
                                            if (canJson(obo3, "showStyle"))
                                                fbb.setShowStyle(obo3.getString("showStyle"));
                                            if (canJson(obo3, "preReDate"))
                                                fbb.setPreReDate(obo3.getString("preReDate"));
                                            list1.add(fbb);
                                        }
                                        fc1.setDataList(list1);
                                    }
                                    list2.add(fc1);
                                }
                                fc.setClassList(list2);
                            }else if (canJson(obo1,"data")){
                                JSONArray array2 = obo1.getJSONArray("data");
                                ArrayList<FlexibleBookBean> list1 = new ArrayList<>();
                                for (int k = 0; k < array2.length(); k++) {
                                    FlexibleBookBean fbb = new FlexibleBookBean();
                                    JSONObject obo3 = array2.getJSONObject(k);

                                    if (canJson(obo3, "bookImg"))
                                        fbb.setBookImg(obo3.getString("bookImg"));

                                    if (canJson(obo3, "img"))
                                        fbb.setBookImg(obo3.getString("img"));


                                    if (canJson(obo3, "summary"))
                                        fbb.setDec(obo3.getString("summary"));
                                    if (canJson(obo3, "scheme"))
                                        fbb.setScheme(obo3
                                                .getString("scheme"));
                                    if (canJson(obo3, "authorName"))
                                        fbb.setAuthor(obo3
                                                .getString("authorName"));
                                    if (canJson(obo3, "bookName"))
                                        fbb.setBookName(obo3
                                                .getString("bookName"));
                                    if (canJson(obo3, "anchorName"))
                                        fbb.setAothor(obo3
                                                .getString("anchorName"));
                                    if (canJson(obo3, "contenttitle"))
                                        fbb.setContenttitle(obo3
                                                .getString("contenttitle"));
                                    if (canJson(obo3, "keywordType"))
                                        fbb.setKeywordType(obo3
                                                .getString("keywordType"));
                                    if (canJson(obo3, "contentdesc"))
                                        fbb.setContentdesc(obo3
                                                .getString("contentdesc"));
                                    if (canJson(obo3, "showStyle"))
                                        fbb.setShowStyle(obo3.getString("showStyle"));
                                    if (canJson(obo3, "preReDate"))
                                        fbb.setPreReDate(obo3.getString("preReDate"));
                                    list1.add(fbb);
                                }
                                fc.setDataList(list1);
                            }
                            // Each top-level class is added after its children or books are
                            // parsed, so an exception inside them drops that class and ends the
                            // loop.
                            newLayout.add(fc);
                        }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return newLayout;
    }




    /**
     * Shared success test: true only when "code" can be read as the int 1. Android's getInt also
     * reads numeric strings, so {"code":"1"} passes. A missing key or non-numeric value throws
     * inside and maps to false, so callers never see the exception.
     */
    private static boolean ReSult(JSONObject response) {
        boolean isSuccess = false;
        try {
            if (response.getInt("code") == 1)
                isSuccess = true;
        } catch (JSONException ignored) {
        }
        return isSuccess;
    }

    /**
     * 判断返回的json数据中每一个children是否有数据  无返回false
     **/
    private static boolean canJson(JSONObject jsonObject, String s) {
        // Gate for optional fields: true only when the key exists and its string form is not
        // empty, a single space, or the text "null". A JSON null converts to "null" and so counts
        // as absent. Numbers, objects and arrays pass because getString turns them into non-empty
        // text, which lets canJson guard getInt and getJSONArray as well as getString.
        if (jsonObject.has(s)) {
            try {
                String str = jsonObject.getString(s);
                // Examples: "", " " and "null" give false, while "0", "  " (two spaces) and "[]"
                // give true. An empty JSON array therefore counts as present and yields an empty
                // list rather than none.
                return (str != null && !str.equals("") && !str.equals(" ") && !"null".equals(str));
            } catch (JSONException ignored) {
            }
        }
        return false;
    }


    /**
     * 获取错误信息
     *
     * @return
     */
    public static String getErrorMsg(String response) {
        // Returns the top-level "msg" when canJson accepts it, and otherwise the built-in default
        // message. A response that is not JSON also gets the default.
        String msg = "加载错误";
        try {

            JSONObject jsonObject = new JSONObject(response);
            if (canJson(jsonObject, "msg")) {
                msg = jsonObject.getString("msg");
            }

        } catch (JSONException ignored) {
        }
        return msg;
    }

    /**
     * -1为不能加载更多   >0 为下一页
     *
     * @param response
     * @return
     */
    public static int canLoadMore(String response) {
        // Returns the next page number, or -1 when there is none. The keys are lower-case
        // "totalpage" and "curpage", each defaulting to 0. Example: totalpage 5 with curpage 2
        // gives 3; curpage 5 gives -1; with both missing, 0 < 0 is false, so the result is -1.
        int loadCount = -1;
        try {
            JSONObject jsonObject = new JSONObject(response);
            int totalpage = (canJson(jsonObject, "totalpage") ? jsonObject.getInt("totalpage") : 0);
            int curPage = (canJson(jsonObject, "curpage") ? jsonObject.getInt("curpage") : 0);
            if (curPage < totalpage) loadCount = curPage + 1;

        } catch (JSONException ignored) {
        }
        return loadCount;
    }

    /**
     * 解析存放totalPage的地方，并且返回
     *
     * @param response
     * @return
     */
    public static int getTotalPage(String response) {
        // Reads the camel-case "totalPage" key, unlike the lower-case "totalpage" in canLoadMore.
        // An absent, blank or unparsable value gives 0.
        int totalPage = 0;
        try {
            JSONObject jsonObject = new JSONObject(response);
            totalPage = canJson(jsonObject, "totalPage") ? jsonObject.getInt("totalPage") : 0;
        } catch (JSONException ignored) {
        }
        return totalPage;
    }


    /**
     * 解析返回的用户信息数据
     */
    public static UserInfo ansyUserinfo(String Inputstram) {
        // Builds a UserInfo from the whole response and keeps the code and message even on
        // failure, so callers can read the outcome from the returned object. No success gate is
        // applied: "data" is read whenever canJson accepts it.
        UserInfo userinfo = new UserInfo();

        try {
            JSONObject jsonObject = new JSONObject(Inputstram);
            if (canJson(jsonObject, "code"))
                userinfo.setCode(jsonObject.getInt("code"));
            if (canJson(jsonObject, "msg")) {
                userinfo.setErrormsg(jsonObject.getString("msg"));
            }
            // isSendVip is read both here and from "data"; the "data" value is set later and wins
            // when both are present. The same holds for "msg", whose top-level value is
            // overwritten by data.msg.
            if (canJson(jsonObject, "isSendVip"))
                userinfo.setIsSendVip(jsonObject.getInt("isSendVip"));
            // canJson accepts any non-empty text. A "data" that is a plain string therefore passes
            // here but fails getJSONObject, leaving only the top-level code, msg and isSendVip
            // set.
            if (canJson(jsonObject, "data")) {
                JSONObject data = jsonObject.getJSONObject("data");
                if (canJson(data, "isSendVip"))
                    userinfo.setIsSendVip(data.getInt("isSendVip"));
                if (canJson(data, "isSendCard"))
                    userinfo.setIsSendCard(data.getInt("isSendCard"));
                // The string fields from trueName to sex pass through Utils.noNULL before being
                // stored; the fields read after cardState do not.
                if (canJson(data, "trueName"))
                    userinfo.setTrueName(Utils.noNULL(data.getString("trueName")));
                if (canJson(data, "uid"))
                    userinfo.setUid(Utils.noNULL(data.getString("uid")));
                if (canJson(data, "aName"))
                    userinfo.setaName(Utils.noNULL(data.getString("aName")));
                if (canJson(data, "siteid"))
                    userinfo.setSiteid(Utils.noNULL(data.getString("siteid")));
                if (canJson(data, "validity"))
                    userinfo.setValidity(Utils.noNULL(data.getString("validity")));
                if (canJson(data, "aid"))
                    userinfo.setAid(Utils.noNULL(data.getString("aid")));
                if (canJson(data, "cardno"))
                    userinfo.setCardno(Utils.noNULL(data.getString("cardno")));
                if (canJson(data, "isebook"))
                    userinfo.setIsebook(Utils.noNULL(data.getString("isebook")));
                if (canJson(data, "cardBindTime"))
                    userinfo.setCardBindTime(Utils.noNULL(data.getString("cardBindTime")));
                if (canJson(data, "userTelNum"))
                    userinfo.setUserTelNum(Utils.noNULL(data.getString("userTelNum")));
                if (canJson(data, "organization"))
                    userinfo.setOrganization(Utils.noNULL(data.getString("organization")));
                if (canJson(data, "userEmail"))
                    userinfo.setUserEmail(Utils.noNULL(data.getString("userEmail")));
                if (canJson(data, "openId"))
                    userinfo.setOpenId(Utils.noNULL(data.getString("openId")));
                if (canJson(data, "sex"))
                    userinfo.setSex(Utils.noNULL(data.getString("sex")));

                // cardState is the only field given an explicit default: 0 when the key is missing
                // or blank.
                if (canJson(data, "cardState"))
                    userinfo.setCardState(data.getInt("cardState"));
                else
                    userinfo.setCardState(0);
                if (canJson(data, "msg"))
                    userinfo.setErrormsg(data.getString("msg"));
                if (canJson(data, "cardType"))
                    userinfo.setCardType(data.getInt("cardType"));

                if (canJson(data, "terminal"))
                    userinfo.setTerminal(data.getString("terminal"));

                if (canJson(data, "vipstartTime")) {
                    userinfo.setVipStartTime(data.getString("vipstartTime"));
                }
                if (canJson(data, "vipendtime")) {
                    userinfo.setVipEndTime(data.getString("vipendtime"));
                }
                if(canJson(data,"token")){
                    userinfo.setToken(data.getString("token"));
                }
                if(canJson(data,"headImg")){
                    userinfo.setHeadImg(data.getString("headImg"));
                }
                if(canJson(data,"ipLoginUnit")){
                    userinfo.setIpLoginUnit(data.getString("ipLoginUnit"));
                }
                if(canJson(data,"ipUnitName")){
                    userinfo.setIpUnitName(data.getString("ipUnitName"));
                }
                if(canJson(data,"ip")){
                    userinfo.setIp(data.getString("ip"));
                }
                if(canJson(data,"canIpLogin")){
                    userinfo.setCanIpLogin(data.getInt("canIpLogin"));
                }
                if(canJson(data,"ipUnitCard")){
                    userinfo.setIpUnitCard(data.getString("ipUnitCard"));
                }
                if(canJson(data,"globalUserId")){
                    userinfo.setGlobalUserId(data.getString("globalUserId"));
                }
            }
        } catch (JSONException e) {
            // On a parse failure the partly filled UserInfo is still returned, so fields read
            // before the failure remain set.
            e.printStackTrace();
        }
        return userinfo;
    }

    /**
     * 解析历史图书
     */
    public static ArrayList<BookDetailMode> getHisList(String response) {
        // Parses history entries from the top-level "bookList" of a code-1 response into
        // BookDetailMode objects, marking each one with book type "0".
        ArrayList<BookDetailMode> list = new ArrayList<>();
        try {
            JSONObject jsonOb = new JSONObject(response);
            // has guards the code, so a response with no code returns the empty list without
            // throwing. A non-numeric code throws and also gives the empty list.
            if (jsonOb.has("code"))
                if (jsonOb.getInt("code") == 1) {
                    if (canJson(jsonOb, "bookList")) {
                        JSONArray jsonArr = jsonOb.getJSONArray("bookList");
                        for (int i = 0; i < jsonArr.length(); i++) {
                            JSONObject bjson = jsonArr.getJSONObject(i);
                            BookDetailMode book = new BookDetailMode();
                            if (canJson(bjson, "bookid"))
                                book.setBookid(bjson.getString("bookid"));
                            if (canJson(bjson, "bookName"))
                                book.setBookname(bjson.getString("bookName"));
                            if (canJson(bjson, "anchorName"))
                                book.setAothor(bjson.getString("anchorName"));
                            if (canJson(bjson, "authorName"))
                                book.setAuthor(bjson.getString("authorName"));
                            // "bookImg" and "bookUrl" both write the image url. "bookUrl" is read
                            // later and wins when both are present.
                            if (canJson(bjson, "bookImg"))
                                book.setImageurl(bjson.getString("bookImg"));
                            if (canJson(bjson, "cId"))
                                book.setLastCid(bjson.getString("cId"));
                            if (canJson(bjson, "title"))
                                book.setLastTitle(bjson.getString("title"));
                            if (canJson(bjson, "bookUrl"))
                                book.setImageurl(bjson.getString("bookUrl"));
                            if (canJson(bjson, "chapterNum"))
                                book.setChaptercount(bjson.getString("chapterNum"));
                            if (canJson(bjson, "duration"))
                                book.setTimes(bjson.getString("duration"));
                            if (canJson(bjson, "sort"))
                                book.setLastSort(bjson.getString("sort"));
                            // playPosition is converted with Utils.strtoint, multiplied by 1000
                            // and stored as text; if Utils.strtoint yields 12, lastTime becomes
                            // "12000".
                            if (canJson(bjson, "playPosition"))
                                book.setLastTime(Utils.strtoint(bjson
                                        .getString("playPosition"))
                                        * 1000 + "");
                            if (canJson(bjson, "lasttime"))
                                book.setDate(bjson.getString("lasttime"));
                            if (canJson(bjson, "playCount"))
                                book.setPlayCount(bjson.getInt("playCount"));

                            // The type is set on every history entry regardless of the response,
                            // so each one carries "0".
                            book.setBooktype("0");
                            list.add(book);
                        }
                    }
                }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Returns allDates, todayTimes and allTimes from the "listendata" object of a code-1 response,
     * each defaulting to 0 when missing or blank. If code is not 1 the map is empty. If
     * "listendata" is missing, getJSONObject throws and the map is also empty.
     */
    public static HashMap<String, Integer> getLisenTime(String response) {
        HashMap<String, Integer> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject(response);
            if (canJson(object, "code") && object.getInt("code") == 1) {
                JSONObject jsonObject = object.getJSONObject("listendata");
                if (canJson(jsonObject, "allDates"))
                    map.put("allDates", jsonObject.getInt("allDates"));
                else
                    map.put("allDates", 0);
                if (canJson(jsonObject, "todayTimes"))
                    map.put("todayTimes", jsonObject.getInt("todayTimes"));
                else
                    map.put("todayTimes", 0);
                if (canJson(jsonObject, "allTimes"))
                    map.put("allTimes", jsonObject.getInt("allTimes"));
                else
                    map.put("allTimes", 0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Expects the response to be a bare JSON array, not an object, and collects the string form of
     * each element in order. An object response fails to parse and gives an empty list. Numbers
     * come back as text, so [3,"7"] gives "3" and "7".
     */
    public static ArrayList<String> getUserSelectClassids(String response) {
        ArrayList<String> ids = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(response);
            if (array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    ids.add(array.getString(i));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ids;
    }

    /**
     * Parses rules from the "data" of a code-1 response. "code" is guarded only with has, so a
     * code that is present but non-numeric throws and returns the empty list.
     */
    public static ArrayList<RuleBean> getAllRules(String response) {
        ArrayList<RuleBean> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("code") && jsonObject.getInt("code") == 1) {
                JSONArray arr = jsonObject.getJSONArray("data");
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject object = arr.getJSONObject(i);
                    RuleBean bean = new RuleBean();
                    // The key "IntegralRuleId" starts with a capital letter while the other keys
                    // do not, and it must match the response exactly. Every field except the
                    // description and name is read as an int.
                    if (canJson(object, "IntegralRuleId"))
                        bean.setIntegralRuleId(object.getInt("IntegralRuleId"));
                    if (canJson(object, "integralRuleDesc"))
                        bean.setIntegralRuleDesc(object.getString("integralRuleDesc"));
                    if (canJson(object, "integralRuleName"))
                        bean.setIntegralRuleName(object.getString("integralRuleName"));
                    if (canJson(object, "ruleSort"))
                        bean.setRuleSort(object.getInt("ruleSort"));
                    if (canJson(object, "ruleState"))
                        bean.setRuleState(object.getInt("ruleState"));
                    if (canJson(object, "upperLimit"))
                        bean.setUpperLimit(object.getInt("upperLimit"));
                    if (canJson(object, "useLocation"))
                        bean.setUseLocation(object.getInt("useLocation"));
                    if (canJson(object, "countLimit"))
                        bean.setCountLimit(object.getInt("countLimit"));
                    // Every element produces a RuleBean, even one with no recognised keys.
                    list.add(bean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }


}
