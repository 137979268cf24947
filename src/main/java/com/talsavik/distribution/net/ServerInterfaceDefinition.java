/*
 * Enumerates the server endpoints. Each constant holds its relative path (opt), a copy of the
 * initial path, an absolute URL, a request method and a retry count. Because enum constants are
 * single shared instances, the setters change the values seen by every later request that uses
 * that constant. HttpRequestTask reads getUrl and getRequestMethod when sending a ServerRequest.
 */
package com.talsavik.distribution.net;

/**
 * 接口地址枚举类
 * <Br> 提供根据key获取对应的接口地址。
 * <Br> 提供让调用者知道使用什么方法请求接口。
 */
public enum ServerInterfaceDefinition {

  /**
   * Each argument is the relative path, which the constructor stores as both opt and opt_backup.
   */
  OPT_VALIDCODE("luser/captcha"), // 获取验证码
  OPT_DO_REGISTER("distribution/phoneRegDist"), // 注册
  OPT_COMMON_LOGIN("distribution/loginByPhoneDist"), // 普通登录
  OPT_CHECK_VERIFIED_STATUS("distribution/getPostmanFlagByAcc"), // 判断快递员状态是否已经是快递员
  OPT_VARIFY_NUM("distribution/getPwVerifyNODist"), // 获取密码重置验证码
  OPT_COM_VERIFY_NUM("distribution/comVerifyNODist"), // 快递员获取验证码  
  OPT_SET_PWD("distribution/setPwDist"), // 设置密码
  OPT_NEAR_TERMINALLIST("distribution/nearTerminalList"), // 附近营业点列表
  OPT_TERMINAL_DETAIL("distribution/showTerminalMsg"), // 营业点信息
  OPT_KEEP_TERMINAL("distribution/keepTerminal"), // 收藏营业点
  OPT_COURIER_FAVORITES("distribution/keepList"), // 获取收藏列表
  OPT_ALL_ORDERS("distribution/getAllOrderList"), // 抢单
  OPT_MY_ORDERS("distribution/getOwnerOrderList"), // 我的订单
  OPT_ORDER_DETAIL("distribution/orderDetail"), // 订单详情
  OPT_ORDER_DO_CANCEL("distribution/orderDoCancel"), // 取消订单
  OPT_UNTAKE_EPXRESS_LIST("distribution/getTerminalList"), //根据营业点id获取未揽件运单列表  
  OPT_UNTAKE_EPXRESS_DETAIL("distribution/getTerminalDetailList"), // 根据运单编号获取运单信息详情
  OPT_SEND_MSG("distribution/reSendSMS"), // 重发短信
  OPT_EXPRESS_COMPANY("distribution/expressCompanyList"), //获取快递公司列表
  OPT_POST_CERTI("distribution/postManCerti"), // 快递员资料认证
  OPT_GET_AUTHORIZE("distribution/getAuthorize"), // 获取授权码
  OPT_GET_PROFILE("luser/getProfile"), // 获取快递员信息
  OPT_UPDATE_PROFILE("luser/editePersonal"),   //修改个人资料
  OPT_CITY("larea/getCity"),   //获取省市数据
  OPT_CHANGE_PWD("distribution/modifyPwd"),   //快递员个人模块，修改密码
  OPT_PROVINCE("larea/getProvince"),   //获取省份列表
  
  OPT_AREA_CODE("larea/getArea"),   //获取地区代号
  ;
  
  /**
   * HttpRequestTask builds a query-string request for GET and a form-body POST for both POST and
   * PHP.
   */
  public enum RequestMethod {
    
    POST("POST"), GET("GET"),PHP("PHP");
    private String methodName;
    
    private RequestMethod(String methodName) {
      this.methodName = methodName;
    }
    
    public final String getRequestMethodName() {
      return methodName;
    }
    
  }
  
  /**
   * Every constant starts as POST until setRequestMethod changes it.
   */
  private RequestMethod requestMethod = RequestMethod.POST;
  /**
   * Null until setUrl is called, since the constructor sets only the paths.
   */
  private String url;// 接口地址.
  /**
   * Keeps the constructor path even after setOpt replaces opt.
   */
  private String opt_backup;
  /**
   * No setter exists, so this stays 1 for every constant.
   */
  private int retryNumber = 1; // 重试次数.
  private String opt;
  
  /**
   * 得到url
   *
   * @return 接口url
   */
  public final String getUrl() {
    return url;
  }
  
  public final void setUrl(String url) {
    this.url = url;
  }
  
  public final String getOpt_backup() {
    return opt_backup;
  }
  
  public final void setOpt_backup(String optBackup) {
    this.opt_backup = optBackup;
  }
  
  private ServerInterfaceDefinition(String opt) {
    this.opt = opt;
    this.opt_backup = opt;
  }
  
  public final String getOpt() {
    return opt;
  }
  
  public final void setOpt(String opt) {
    this.opt = opt;
  }
  
  public final RequestMethod getRequestMethod() {
    return requestMethod;
  }
  
  public final void setRequestMethod(RequestMethod requestMethod) {
    this.requestMethod = requestMethod;
  }
  
  public final int getRetryNumber() {
    return retryNumber;
  }
}
