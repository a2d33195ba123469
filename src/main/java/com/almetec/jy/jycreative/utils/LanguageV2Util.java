/*
 * Looks up display text for a form key in a static map of Language entries. The map is parsed from
 * the JSON stored under the preference "languageKey" and is reloaded whenever it is empty or null.
 * Each lookup key joins the text with a company id, a module id and a module type. The getText
 * overloads fill any of those left null from MyApplication, or read them from an object's
 * modelType and companyModelsId fields, and return the text itself when no entry matches. The
 * placeholder helpers translate a template and then fill its ${...} slots; the status helpers
 * first map numeric codes to text keys.
 */
package com.almetec.jy.jycreative.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.bean.Language;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;

public class LanguageV2Util {
    /**
     * Keyed by text_companyId_moduleId_moduleType, where -1 in a slot is the shared fallback. Each
     * successful refresh replaces the whole map rather than merging into it.
     */
    private static Map<String, Language> languageHashMap = new HashMap<String, Language>();

    //刷新本地多语言缓存
    public static void refreshLocalLanguage() {
        String languageStr = MyApplication.getMyApplication().getPreference("languageKey");
        if (!StringUtils.isEmpty(languageStr)) {
            // An empty preference, or one that fails to parse, leaves the previous map in place.
            try {
                languageHashMap = JSON.parseObject(languageStr, new TypeReference<Map<String, Language>>() {
                });
            } catch (Exception e) {
            }
        }
    }


    public static String getSelectPlaceholdText(String java, Object obj) {
        //先获取到内容
        Map<String,String> placehold = new HashMap<>();
        // The field name is translated on its own before it is inserted, so the template and the
        // content are each looked up separately.
        placehold.put("content",getText(java, obj));
        return getTempText("请选择${content}",obj,placehold);
    }

    public static String getContextPlaceholdText(String java, Object obj) {
        //先获取到内容
        Map<String,String> placehold = new HashMap<>();
        placehold.put("content",getText(java, obj));
        return getTempText("请输入${content}",obj,placehold);
    }

    public static String getContextNotEmpatyText(String java, Object obj) {
        //先获取到内容
        Map<String,String> placehold = new HashMap<>();
        placehold.put("content",getText(java, obj));
        return getTempText("${content}不能为空",obj,placehold);
    }
    //内容不能超过指定字数
    public static String getContextLimitText(String java,String count, Object obj) {
        //先获取到内容
        Map<String,String> placehold = new HashMap<>();
        placehold.put("content",getText(java, obj));
        // The count is inserted as given, without translation; for example "50" fills ${count}
        // directly.
        placehold.put("count",count);
        return getTempText("${content}不能超过${count}字",obj,placehold);
    }

    public static String getTempText(String template,Object obj, Map<String,String> placehold){
        // The template is translated first, so a translated entry must keep the same ${...} names
        // or those slots stay unfilled.
        String java = getText(template,obj);
        return fillTempText(java,placehold);
    }
    /**
     * Each key is placed unescaped inside a regex pattern, and each value is quoted so that
     * it is inserted literally, including any '$' or '\'.
     */
    public static String fillTempText(String java, Map<String,String> placehold){
        Iterator<String> keyIt = placehold.keySet().iterator();
        while (keyIt.hasNext()){
            String key = keyIt.next();
            // Every occurrence of ${key} is replaced; a key that does not appear in the text
            // leaves it unchanged.
            java = java.replaceAll("\\$\\{"+key+"\\}",Matcher.quoteReplacement(placehold.get(key)));
        }
        return java;
    }

    /**
     * 表单得key 例如：場景組別
     *
     * @param java
     * @return
     */
    public static String getText(String java) {
        Long companyId = MyApplication.getMyApplication().getCompanyId();
        Long companyModelId = MyApplication.getMyApplication().getCompanyModelsId();
        Integer companyModelType = MyApplication.getMyApplication().getCompanyModelType();
        // All three context values come from the application's current state.
        return getText(java, companyId, companyModelId, companyModelType);
    }

    /**
     * 表单得key 例如：場景組別
     *
     * @param java
     * @return
     */
    public static String getText(String java, Object obj) {
        if (obj == null) {
            // Without an object, the application-wide company, module and type are used.
            return getText(java);
        }
        Class cls = obj.getClass();
        Long companyModelId = MyApplication.getMyApplication().getCompanyModelsId();
        Integer companyModelType = MyApplication.getMyApplication().getCompanyModelType();
        try {
            // getDeclaredField does not search superclasses. If the class has no readable int
            // modelType field, the application's module type is kept.
            Field field = cls.getDeclaredField("modelType");
            field.setAccessible(true);
            companyModelType = field.getInt(obj);
        } catch (Exception e) {
        }
        try {
            // The same fallback applies to companyModelsId read as a long: a missing or unreadable
            // field keeps the application's module id.
            Field field = cls.getDeclaredField("companyModelsId");
            field.setAccessible(true);
            companyModelId = field.getLong(obj);
        } catch (Exception e) {
        }
        // The company id always comes from the application and is never read from obj.
        return getText(java, MyApplication.getMyApplication().getCompanyId(), companyModelId, companyModelType);
    }

    public static String getText(String java, Long companyModelId, Integer companyModelType) {
        Long companyId = MyApplication.getMyApplication().getCompanyId();
        return getText(java, companyId, companyModelId, companyModelType);
    }

    //公司id,模块id，模块类型
    public static String getText(String java, Long companyId, Long companyModelId, Integer companyModelType) {
        // Each null argument falls back to the application's current value, so callers may pass
        // null for any context slot.
        if (companyId == null) {
            companyId = MyApplication.getMyApplication().getCompanyId();
        }
        if (companyModelId == null) {
            companyModelId = MyApplication.getMyApplication().getCompanyModelsId();
        }
        if (companyModelType == null) {
            companyModelType = MyApplication.getMyApplication().getCompanyModelType();
        }
        Language language = getLanguage(java, companyId, companyModelId, companyModelType);
        if (language == null) {
            // When no key at any fallback level matches, the raw key text is shown.
            return java;
        }
        return language.getShowText(java);
    }

    public static Language getLanguage(String java, Long companyId, Long companyModelId, Integer companyModelType) {
        // Lazy load: an empty map is refilled from preferences on the next lookup, so data saved
        // after startup is picked up then.
        if (languageHashMap == null || languageHashMap.size() <= 0) {
            refreshLocalLanguage();
        }

        //优先使用公司_模块_模块类型名字
        String key = java + "_" + companyId + "_" + companyModelId + "_" + companyModelType;
        Language language = languageHashMap.get(key);
        //使用公司_-1_-1名字
        if (language == null) {
            key = java + "_" + companyId + "_" + -1 + "_" + -1;
            language = languageHashMap.get(key);
        }
        //使用-1_-1_模块类型名字
        if (language == null) {
            key = java + "_" + -1 + "_" + -1 + "_" + companyModelType;
            language = languageHashMap.get(key);
        }
        //使用通用-1_-1_-1名字
        if (language == null) {
            key = java + "_" + -1 + "_" + -1 + "_" + -1;
            language = languageHashMap.get(key);
        }
        return language;
    }

    /**
     * 建议展示的状态文字
     *
     * @param status
     * @return
     */
    public static String getAdviseStausText(int status, Object obj) {
        // The status code is turned into a text key first, which is then translated using obj's
        // module context.
        String key = getAdviseStatusKey(status);
        return getText(key, obj);
    }
    public static String getAdviseDetailStausText(int status, Object obj) {
        String key = getAdviseDetailStatusKey(status);
        return getText(key, obj);
    }

    /**
     * @param status
     * @return
     */
    public static String getAdviseDetailStatusKey(int status) {
        // Codes come in groups starting at 1, 31 and 61. Any code not listed returns the empty
        // string, which is then looked up like any other key.
        switch (status) {
            case 1:
                return "新建";
            case 2:
                return "主管审核";
            case 3:
                return "转移部门";
            case 4:
                return "支持部门审核";
            case 5:
                return "人员实施";
            case 6:
                return "问题部门验收";
            case 7:
                return "财务审核";
            case 8:
                return "重新提交";
            case 9:
                return "转移提案";
            case 11:
                return "积分发放";
            case 12:
                return "已撤销";
            case 13:
                return "已关闭";

            case 31:
                return "新建";
            case 32:
                return "班长转移";
            case 33:
                return "质量技师审核";
            case 34:
                return "质量工程师审核";
            case 36:
                return "人员实施";
            case 37:
                return "质量工程师验收";
            case 38:
                return "积分发放";
            case 39:
                return "重新提交";

            case 61:
                return "新建";
            case 62:
                return "人员实施";
            case 63:
                return "支持部门审核";
            case 64:
                return "问题部门验收";
            case 65:
                return "补充描述";
            case 66:
                return "积分发放";
            case 67:
                return "重新提交";
            default:
                return "";
        }
    }

    public static String getAdviseStatusKey(int status) {
        // Groups start at 1, 31, 61, 101, 111 and 121, plus 666, and 122 and 123 share one key.
        // Any other code falls out of the switch and returns the empty string.
        switch (status) {
            case 1:
                return "待审核";
            case 2:
                return "待确定";
            case 3:
                return "处理中";
            case 4:
                return "待验收";
            case 5:
                return "待财务审核";
            case 6:
                return "完成";
            case 7:
                return "关闭";
            case 8:
                return "待修改";
            case 11:
                return "发放积分";

            case 31:
                return "分配中";
            case 32:
                return "待技师确定";
            case 33:
                return "待工程师确定";
            case 34:
                return "待确定";
            case 35:
                return "处理中";
            case 36:
                return "完成";
            case 37:
                return "关闭";
            case 38:
                return "待修改";
            case 40:
                return "待验收";
            case 42:
                return "发放积分";

            case 61:
                return "处理中";
            case 62:
                return "待确定";
            case 63:
                return "待验收";
            case 64:
                return "补充描述";
            case 65:
                return "发放积分";
            case 66:
                return "完成";
            case 67:
                return "关闭";
            case 68:
                return "待修改";

            //问题单状态
            case 101:
                return "待填写表单";
            case 102:
                return "待审核";
            case 103:
                return "待修改";
            //问题单步骤
            case 111:
                return "待填写表单";
            case 112:
                return "待审核";
            case 113:
                return "待修改";
            //报到状态
            case 121:
                return "等待响应";
            case 122:
            case 123:
                return "签到处理";
            case 124:
                return "完成";

            case 666:
                return "已延期";
        }
        return "";
    }
    private static void requestTemData(String from, Integer modelType) {

    }
}
