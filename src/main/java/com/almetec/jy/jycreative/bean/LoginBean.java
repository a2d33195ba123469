/*
 * Serializable login result: ids, tokens, profile fields and indexModels, a tree of categories
 * that each hold CompanyModelBean entries. getCompanyModelsCount counts that tree, and the change
 * check and the single-module lookup build on it. getModelDetailUrl uses getCompanyModelBean to
 * find a module by id, then builds a page link carrying this login's ids and token.
 */
package com.almetec.jy.jycreative.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.almetec.jy.jycreative.MyApplication;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

public class LoginBean implements Serializable{

    private static final long serialVersionUID = 2495217871888863602L;
    public long userId;
    public String nickname;
    public long accountId;

    public List<BboType> bboTypes;
    public List<Employee> users;

    /**
     * The JSONField annotation maps the JSON key userData onto this field, so the JSON does not
     * use the field's own name.
     */
    @JSONField(name = "userData")
    public Employee user;
    public String wxName;
    public String headimgurl;
    public int sex;

    public String country;
    public String province;
    public String city;
    public String unionid;

    public long companyId;
    public String passport;
    public long departmentId;
    public String openid;
    public String accessToken;
    public String token;
    /**
     * Defaults to -1, not 0, when no value is assigned.
     */
    public long loginVersion = -1;
    public boolean hasNewMsg;
    public List<IndexModelsBean> indexModels;
    public List<PointConfigBean> pointConfigs;
    public List<AdviseTypesBean> andonCremerTypes;
    public List<AdviseTypesBean> adviseTypes;

    public Boolean isBind;
    public CompanyBean company;
    public DepartmentBean department;

    /**
     * The no-argument constructor leaves this false; only the boolean constructor sets it at
     * creation.
     */
    public boolean isNotNull = false;
    public LoginBean(){}
    //初始化LoginBean
    public LoginBean(boolean isNotNull){
        this.isNotNull = isNotNull;
    }

    public int getCompanyLocalModelsCount(){
        return getCompanyModelsCount(indexModels);
    }
    //各分类下模块的总数
    public int getCompanyModelsCount(List<IndexModelsBean> res){
        int mCount=0;
        if(null == res || res.size() <=0 )
            return mCount;

        // Each non-empty category adds one per model, so the result is the sum of the list sizes.
        // For categories holding 2 models, a null list and 3 models, the count is 5.
        for(int i=0;i<res.size();i++) {
            List<CompanyModelBean> mModels = res.get(i).companyModels;
            if (null == mModels || mModels.size() <= 0)
                continue;
            for (int j = 0; j < mModels.size(); j++) {
                mCount++;
            }
        }
        return mCount;
    }

    //比较本地模块数量与给定列表是否不同
    public boolean isCompanyModelNumberChange(List<IndexModelsBean> res) {
        // Both sides are counted by the same rule, so a null tree counts as 0, and a null local
        // tree compared with an empty res reports no change.
        return getCompanyLocalModelsCount()!= getCompanyModelsCount(res);
    }

    //是否只有一个模块
    public boolean isOnlyOneModel(){
        int count = getCompanyModelsCount(indexModels);
        return count == 1;
    }

    //只有一个模块时返回该模块
    public CompanyModelBean getCompanyModel(){
        // A null indexModels gives a count of 0, so the branch is skipped and null comes back
        // without an exception. Otherwise exactly one model exists, and it is element 0 of the
        // first non-empty list.
        if(isOnlyOneModel()){
            for (IndexModelsBean indexModelsBean : indexModels) {
                List<CompanyModelBean> companyModels = indexModelsBean.companyModels;
                if (companyModels != null && companyModels.size() > 0)
                    return companyModels.get(0);
            }
        }
        return null;
    }

    public CompanyModelBean getCompanyModelBean(Long companyModelsId){
        // This expects indexModels to be non-null, otherwise it throws NullPointerException;
        // categories with a null companyModels list are skipped. The first matching id wins.
        for (IndexModelsBean indexModelsBean : indexModels) {
            List<CompanyModelBean> companyModels = indexModelsBean.companyModels;
            if (companyModels == null)
                continue;
            for(CompanyModelBean companyModel : companyModels){
                // A null companyModelsId never equals a non-null id, so it yields null.
                if(companyModel.id.equals(companyModelsId))
                    return companyModel;
            }
        }
        return null;
    }

    //获取业务模块单页显示链接
    public String getModelDetailUrl(Long companyModelsId,Map<String,Object> params) {
        CompanyModelBean companyModel = getCompanyModelBean(companyModelsId);
        if(companyModel == null)
            return null;
        // Native modules get no link; the method returns null, as it does for an unknown id.
        if (CompanyModelBean.APP_URL_STATUS_NATIVE == companyModel.getAppUrlStatus())
            return null;

        String nativeUrl = null ;
        // A status that matches neither the default nor the custom constant leaves nativeUrl null,
        // and String.format then writes the text null at the start of the link.
        if (CompanyModelBean.APP_URL_STATUS_DEFAULT == companyModel.getAppUrlStatus()) {
            nativeUrl = companyModel.getAppDefineUrl();
        }else if(CompanyModelBean.APP_URL_STATUS_CUSTOM== companyModel.getAppUrlStatus()){
            nativeUrl = companyModel.getAppUrl();
        }

        // A null map becomes an empty string. Otherwise the map is turned into JSON and then
        // URL-encoded, so {"a":1} becomes %7B%22a%22%3A1%7D.
        String paramsStr = params == null ? "" : JSON.toJSONString(params);
        try {
            // Every Java platform must support UTF-8, so the catch branch is not expected to run;
            // if it did, paramsStr would keep the unencoded JSON.
            paramsStr = URLEncoder.encode(paramsStr,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The query takes the language code from the application object, which must already exist,
        // and detailType carries the encoded params string.
        return String.format("%s?accountId=%d&companyId=%d&token=%s&companyModelsId=%d&modelType=%d&loginUserId=%d&deviceType=android&localLanguage=%s&appVersion=%s&detailType=%s",
                nativeUrl,accountId,companyId,token,companyModelsId,companyModel.type,userId,MyApplication.getMyApplication().getLanguageCode(),"xxx",paramsStr);
    }
}
