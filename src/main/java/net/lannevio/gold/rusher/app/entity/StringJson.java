/*
 * One mutable body that each caller fills with only the keys its endpoint reads, then serialises
 * with JsonUtils.toJson. ForgetPassword, for example, sets acct, acctType 0, type 1, areaCode and
 * lang, so its output holds just those five keys. EditPersonalNameActivity sets name, token and
 * lang.
 */
package net.lannevio.gold.rusher.app.entity;

/**
 * General request body: each field is a JSON key. Unset fields stay null, so Gson leaves them out;
 * the numbers are boxed for the same reason.
 */
public class StringJson {
    private String acct;
    /**
     * Boxed to allow null. setAcctType takes an int and autoboxes it, so once set there is no way
     * to clear it short of a new object.
     */
    private Integer acctType;
    private Integer type;
    private String areaCode;
    private String verifyCode;
    private String recommandCode;
    private String socialType;
    private String socialAccount;
    /**
     * Each caller copies this from MyApplication.getLang before sending.
     */
    private String lang;
    /**
     * The name update fills this from UserPrefs. After the offline logout stores "", later
     * requests would send an empty token.
     */
    private String token;
    private String email;
    private String phone;
    private String name;
    private String pwd;
    /**
     * pwd and cfmPwd, like newPwd and cfNewPwd, are separate keys. Nothing here checks that a
     * password and its confirmation match.
     */
    private String cfmPwd;
    private String prePwd;
    private String newPwd;
    private String cfNewPwd;
    private String subject;
    private String body;
    private String currencyType;
    /**
     * vipId, srcId and marking are boxed like acctType, so each is left out of the JSON unless its
     * int setter has run.
     */
    private Integer vipId;
    private String couponCode;
    private String paymentId;
    private Integer srcId;
    private Integer marking;
    private String addition;

    public void setAcct(String acct) {
        this.acct = acct;
    }

    public void setAcctType(int acctType) {
        this.acctType = acctType;
    }

    /**
     * type 1 is what ForgetPassword sends for its reset-code request.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setRecommandCode(String recommandCode) {
        this.recommandCode = recommandCode;
    }

    public void setSocialType(String socialType) {
        this.socialType = socialType;
    }

    public void setSocialAccount(String socialAccount) {
        this.socialAccount = socialAccount;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setCfmPwd(String cfmPwd) {
        this.cfmPwd = cfmPwd;
    }

    public void setPrePwd(String prePwd) {
        this.prePwd = prePwd;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }

    public void setCfNewPwd(String cfNewPwd) {
        this.cfNewPwd = cfNewPwd;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public void setVipId(int vipId) {
        this.vipId = vipId;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    /**
     * The int argument is autoboxed into the Integer field.
     */
    public void setSrcId(int srcId) {
        this.srcId = srcId;
    }

    public void setMarking(int marking) {
        this.marking = marking;
    }

    public void setAddition(String addition) {
        this.addition = addition;
    }
}
