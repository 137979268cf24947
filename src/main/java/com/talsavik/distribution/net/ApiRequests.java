/*
 * Builds the ServerRequest objects for the client's server calls, such as login, registration,
 * order and terminal lists, profile updates and area lookups. Most methods follow one pattern: put
 * the arguments into a fastjson JSONObject, serialise it to a string called info, ask the shared
 * SoftApplication for an auth value computed from that same string, and store both under the keys
 * "auth" and "info". The map then goes with an operation constant from ServerInterfaceDefinition
 * and a parser for the reply. Any exception while building is caught and the method returns null,
 * so callers must check the result. getInstance creates the single instance lazily.
 */
package com.talsavik.distribution.net;

import com.alibaba.fastjson.JSONObject;
import com.talsavik.distribution.app.SoftApplication;
import com.talsavik.distribution.parser.AllOrderParser;
import com.talsavik.distribution.parser.AreaParser;
import com.talsavik.distribution.parser.CityParser;
import com.talsavik.distribution.parser.CourierFavoritesParser;
import com.talsavik.distribution.parser.CourierTerminalParser;
import com.talsavik.distribution.parser.ExpressCompanyParser;
import com.talsavik.distribution.parser.FavoritesParser;
import com.talsavik.distribution.parser.LoginParser;
import com.talsavik.distribution.parser.NearTerminalParser;
import com.talsavik.distribution.parser.OrderDetailParser;
import com.talsavik.distribution.parser.OwnerOrderParser;
import com.talsavik.distribution.parser.ProfileParser;
import com.talsavik.distribution.parser.ProvinceParser;
import com.talsavik.distribution.parser.SubBaseParser;
import com.talsavik.distribution.parser.TerminalDetailParser;
import com.talsavik.distribution.parser.UnTakeDetailParser;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求接口协议集合
 */
public final class ApiRequests {
    /**
     * Stays null until the first getInstance call, which stores the instance that later calls
     * return.
     */
    private static ApiRequests instance = null;
 
    /**
     * Read once, when the single instance is built, so it holds whatever
     * SoftApplication.softApplication referred to at that moment; every method uses it to compute
     * the auth parameter.
     */
    private SoftApplication application = SoftApplication.softApplication;

    /**
     * Private, so instances come only from getInstance.
     */
    private ApiRequests() { }

    public static ApiRequests getInstance() {
        if (instance == null) {
            instance = new ApiRequests();
        }
        return instance;
    }

    /**
     * 请求验证码
     * 
     * @param phoneNo
     * @return ServerRequest
     */
    public final ServerRequest requestValidCode(String phoneNo) {
        // Starts as null and is returned unchanged if anything in the try block throws, so a null
        // result means the request could not be built; the later methods follow the same rule.
        ServerRequest request = null;
        try {
            JSONObject jobj = new JSONObject();
            // The key is spelled "phoneNO" with a capital NO, and register, login,
            // requestVerifyNum and setPassword use the same spelling. fastjson leaves null values
            // out of toJSONString by default, so a null argument drops its key from info instead
            // of sending null.
            jobj.put("phoneNO", phoneNo);
            // info is serialised once, and that one string is both sent and passed to
            // getAuthJsonObject. If the body were changed or serialised again after this point,
            // auth and info would no longer come from the same text.
            String info = jobj.toJSONString();

            Map<String, String> params = new HashMap<String, String>();
            // Must come after info is final, because the auth value is derived from that string.
            params.put("auth", application.getAuthJsonObject(info));
            params.put("info", info);

            // SubBaseParser is also passed by register, requestVerifyNum, setPassword,
            // cancelOrder, sendMessage, postCertificate, both profile updates and changePassword.
            request = new ServerRequest(ServerInterfaceDefinition.OPT_VALIDCODE,
                    params, new SubBaseParser());
        } catch (Exception e) {}

        return request;
    }

    /**
     * 注册
     * 
     * @param phoneNo
     * @param verifyNo
     * @param password
     * @param companyId
     * @return
     */
    public final ServerRequest register(String phoneNo, String verifyNo,
            String password, String companyId) {
        ServerRequest request = null;
        try {
            JSONObject jobj = new JSONObject();
            // Keys are case-sensitive: "phoneNO", "password", "verifyNO" and "companyID". A
            // default fastjson JSONObject is backed by a HashMap, so key order inside info follows
            // that map and not the order of these put calls.
            jobj.put("phoneNO", phoneNo);
            jobj.put("password", password);
            jobj.put("verifyNO", verifyNo);
            jobj.put("companyID", companyId);
            String info = jobj.toJSONString();

            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", application.getAuthJsonObject(info));
            params.put("info", info);

            request = new ServerRequest(
                    ServerInterfaceDefinition.OPT_DO_REGISTER, params,
                    new SubBaseParser());
        } catch (Exception e) {}

        return request;
    }

    /**
     * 登陆
     * 
     * @param phoneNo
     * @param password
     * @return
     */
    public final ServerRequest login(String phoneNo, String password) {
        ServerRequest request = null;
        try {
            JSONObject jobj = new JSONObject();
            jobj.put("phoneNO", phoneNo);
            jobj.put("password", password);
            String info = jobj.toJSONString();

            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", application.getAuthJsonObject(info));
            params.put("info", info);

            // LoginParser is also the parser that checkVerifiedStatus passes, so both replies go
            // through the same parser type.
            request = new ServerRequest(
                    ServerInterfaceDefinition.OPT_COMMON_LOGIN, params,
                    new LoginParser());
        } catch (Exception e) {}

        return request;
    }

    /**
     * 检查用户审核状态
     * 
     * @param userCode
     * @return
     */
    public final ServerRequest checkVerifiedStatus(String userCode) {
        ServerRequest request = null;
        try {
            JSONObject jobj = new JSONObject();
            // Only userCode is sent, yet the reply is parsed by LoginParser, as in login.
            jobj.put("userCode", userCode);
            String info = jobj.toJSONString();

            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", application.getAuthJsonObject(info));
            params.put("info", info);

            request = new ServerRequest(
                    ServerInterfaceDefinition.OPT_CHECK_VERIFIED_STATUS,
                    params, new LoginParser());
        } catch (Exception e) {}

        return request;
    }

    /**
     * 验证手机号码
     * 
     * @param phoneNo
     * @return
     */
    public final ServerRequest requestVerifyNum(String phoneNo) {
        ServerRequest request = null;
        try {
            JSONObject jobj = new JSONObject();
            jobj.put("phoneNO", phoneNo);
            String info = jobj.toJSONString();

            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", application.getAuthJsonObject(info));
            params.put("info", info);

            // Sends the same body as requestValidCode, a single "phoneNO" entry, but under
            // OPT_VARIFY_NUM; only the operation constant tells the two calls apart.
            request = new ServerRequest(
                    ServerInterfaceDefinition.OPT_VARIFY_NUM, params,
                    new SubBaseParser());
        } catch (Exception e) {}

        return request;
    }

    /**
     * 设置密码
     * 
     * @param phoneNo
     * @param verifyNo
     * @param password
     * @return
     */
    public final ServerRequest setPassword(String phoneNo, String verifyNo,
            String password) {
        ServerRequest request = null;
        try {
            JSONObject jobj = new JSONObject();
            // The same keys as register, without "companyID".
            jobj.put("phoneNO", phoneNo);
            jobj.put("verifyNO", verifyNo);
            jobj.put("password", password);
            String info = jobj.toJSONString();

            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", application.getAuthJsonObject(info));
            params.put("info", info);

            request = new ServerRequest(ServerInterfaceDefinition.OPT_SET_PWD,
                    params, new SubBaseParser());
        } catch (Exception e) {}

        return request;
    }

    /**
     * 获取附近的驿站列表
     * 
     * @param userCode
     * @param coordinate
     * @return
     */
    public final ServerRequest nearTerminalList(String userCode, String coordinate) {
        ServerRequest request = null;
        try {
            JSONObject jobj = new JSONObject();
            jobj.put("userCode", userCode);
            // coordinate is sent exactly as given, as one string; this method does no parsing or
            // checking of it.
            jobj.put("coordinate", coordinate);
            String info = jobj.toJSONString();

            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", application.getAuthJsonObject(info));
            params.put("info", info);

            request = new ServerRequest(
                    ServerInterfaceDefinition.OPT_NEAR_TERMINALLIST, params,
                    new NearTerminalParser());
        } catch (Exception e) {
        }

        return request;
    }

    /**
     * 驿站详情
     *
     * @param terminalId
     * @param userCode
     * @return
     */
    public final ServerRequest terminalDetail(String terminalId, String userCode) {
        ServerRequest request = null;
        try {
            JSONObject jobj = new JSONObject();
            // The parameters come as terminalId then userCode, the reverse of keepTerminal, though
            // both methods write the same two keys "userCode" and "terminalID"; swapping arguments
            // at a call site sends swapped values.
            jobj.put("userCode", userCode);
            jobj.put("terminalID", terminalId);
            String info = jobj.toJSONString();

            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", application.getAuthJsonObject(info));
            params.put("info", info);

            request = new ServerRequest(
                    ServerInterfaceDefinition.OPT_TERMINAL_DETAIL, params,
                    new TerminalDetailParser());
        } catch (Exception e) {
        }

        return request;
    }

    /**
     * 收藏常用驿站
     * 
     * @param userCode
     * @param terminalId
     * @return
     */
    public final ServerRequest keepTerminal(String userCode, String terminalId) {
        ServerRequest request = null;
        try {
            JSONObject jobj = new JSONObject();
            jobj.put("userCode", userCode);
            jobj.put("terminalID", terminalId);
            String info = jobj.toJSONString();

            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", application.getAuthJsonObject(info));
            params.put("info", info);

            // Uses FavoritesParser, which is a different parser from the CourierFavoritesParser
            // that courierFavorites passes.
            request = new ServerRequest(
                    ServerInterfaceDefinition.OPT_KEEP_TERMINAL, params,
                    new FavoritesParser());
        } catch (Exception e) {
        }

        return request;
    }

    /**
     * 快递员常用地址清单
     * 
     * @param userCode
     * @param pageFlag
     * @param pageOneCount
     * @return
     */
    public final ServerRequest courierFavorites(String userCode, String pageFlag,
            String pageOneCount) {
        ServerRequest request = null;
        try {
            JSONObject jobj = new JSONObject();
            jobj.put("userCode", userCode);
            // Paging values travel as strings under "pageFlag" and "pageOneCount". No range or
            // number check is done here, so a non-numeric value is sent as given and a null one is
            // left out.
            jobj.put("pageFlag", pageFlag);
            jobj.put("pageOneCount", pageOneCount);
            String info = jobj.toJSONString();

            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", application.getAuthJsonObject(info));
            params.put("info", info);

            request = new ServerRequest(
                    ServerInterfaceDefinition.OPT_COURIER_FAVORITES, params,
                    new CourierFavoritesParser());
        } catch (Exception e) {
        }

        return request;
    }

    /**
     * 订单列表
     * 
     * @param userCode
     * @param pageFlag
     * @param pageOneCount
     * @return
     */
    public final ServerRequest allOrders(String userCode, String pageFlag, String pageOneCount) {
        ServerRequest request = null;
        try {
            JSONObject jobj = new JSONObject();
            jobj.put("userCode", userCode);
            jobj.put("pageFlag", pageFlag);
            jobj.put("pageOneCount", pageOneCount);
            String info = jobj.toJSONString();

            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", application.getAuthJsonObject(info));
            params.put("info", info);

            // The body matches courierFavorites and myOrders; only the operation constant and
            // AllOrderParser differ.
            request = new ServerRequest(
                    ServerInterfaceDefinition.OPT_ALL_ORDERS, params,
                    new AllOrderParser());
        } catch (Exception e) {
        }

        return request;
    }

    /**
     * Builds the same three-key paging body as allOrders, but sends it as OPT_MY_ORDERS and reads
     * the reply with OwnerOrderParser.
     */
    public final ServerRequest myOrders(String userCode, String pageFlag, String pageOneCount) {
        ServerRequest request = null;
        try {
            JSONObject jobj = new JSONObject();
            jobj.put("userCode", userCode);
            jobj.put("pageFlag", pageFlag);
            jobj.put("pageOneCount", pageOneCount);
            String info = jobj.toJSONString();

            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", application.getAuthJsonObject(info));
            params.put("info", info);

            request = new ServerRequest(
                    ServerInterfaceDefinition.OPT_MY_ORDERS, params,
                    new OwnerOrderParser());
        } catch (Exception e) {
        }

        return request;
    }

    /**
     * 订单详情
     * 
     * @param orderId
     * @param pageFlag
     * @param pageOneCount
     * @return
     */
    public final ServerRequest orderDetail(String orderId, String pageFlag, String pageOneCount) {
        ServerRequest request = null;
        try {
            JSONObject jobj = new JSONObject();
            // No userCode is sent; the order is named only by "orderID", together with the usual
            // paging pair.
            jobj.put("orderID", orderId);
            jobj.put("pageFlag", pageFlag);
            jobj.put("pageOneCount", pageOneCount);
            String info = jobj.toJSONString();

            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", application.getAuthJsonObject(info));
            params.put("info", info);

            request = new ServerRequest(
                    ServerInterfaceDefinition.OPT_ORDER_DETAIL, params,
                    new OrderDetailParser());
        } catch (Exception e) {
        }

        return request;
    }

    /**
     * 取消订单
     * 
     * @param userCode
     * @param orderId
     * @param doFlag
     * @return
     */
    public final ServerRequest cancelOrder(String userCode, String orderId, String doFlag) {
        ServerRequest request = null;
        try {
            JSONObject jobj = new JSONObject();
            jobj.put("userCode", userCode);
            jobj.put("orderID", orderId);
            // doFlag is sent as given under "doFlag"; no value is checked here.
            jobj.put("doFlag", doFlag);
            String info = jobj.toJSONString();

            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", application.getAuthJsonObject(info));
            params.put("info", info);

            request = new ServerRequest(
                    ServerInterfaceDefinition.OPT_ORDER_DO_CANCEL, params,
                    new SubBaseParser());
        } catch (Exception e) {
        }

        return request;
    }

    /**
     * 未取快递清单
     * 
     * @param userCode
     * @param pageFlag
     * @param pageOneCount
     * @return
     */
    public final ServerRequest untakeExpressList(String userCode, String pageFlag, String pageOneCount) {
        ServerRequest request = null;
        try {
            JSONObject jobj = new JSONObject();
            jobj.put("userCode", userCode);
            jobj.put("pageFlag", pageFlag);
            jobj.put("pageOneCount", pageOneCount);
            String info = jobj.toJSONString();

            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", application.getAuthJsonObject(info));
            params.put("info", info);

            // Sends the same paging body as allOrders; the reply is read by CourierTerminalParser.
            request = new ServerRequest(
                    ServerInterfaceDefinition.OPT_UNTAKE_EPXRESS_LIST, params,
                    new CourierTerminalParser());
        } catch (Exception e) {
        }

        return request;
    }

    /**
     * 未取快递明细
     * 
     * @param userCode
     * @param pageFlag
     * @param pageOneCount
     * @param terminalId
     * @return
     */
    public final ServerRequest untakeExpressDetail(String userCode, 
            String pageFlag, String pageOneCount, String terminalId) {
        ServerRequest request = null;
        try {
            JSONObject jobj = new JSONObject();
            jobj.put("userCode", userCode);
            jobj.put("pageFlag", pageFlag);
            jobj.put("pageOneCount", pageOneCount);
            // This is the paging body of untakeExpressList plus "terminalID", and the reply goes
            // to UnTakeDetailParser.
            jobj.put("terminalID", terminalId);
            String info = jobj.toJSONString();

            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", application.getAuthJsonObject(info));
            params.put("info", info);

            request = new ServerRequest(
                    ServerInterfaceDefinition.OPT_UNTAKE_EPXRESS_DETAIL,
                    params, new UnTakeDetailParser());
        } catch (Exception e) {
        }

        return request;
    }

    /**
     * 短信提醒
     * 
     * @param id
     * @return
     */
    public final ServerRequest sendMessage(String id) {
        ServerRequest request = null;
        try {
            JSONObject jobj = new JSONObject();
            // The key is a bare "id". cityList writes the same key for a different operation
            // constant.
            jobj.put("id", id);
            String info = jobj.toJSONString();

            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", application.getAuthJsonObject(info));
            params.put("info", info);

            request = new ServerRequest(ServerInterfaceDefinition.OPT_SEND_MSG,
                    params, new SubBaseParser());
        } catch (Exception e) {
        }

        return request;
    }

    /**
     * 快递公司列表
     * 
     * @return
     */
    public final ServerRequest expressCompanyList() {
        ServerRequest request = null;
        try {
            Map<String, String> params = new HashMap<String, String>();
            // No JSON body is built here: null is passed to getAuthJsonObject and stored as info,
            // which HashMap accepts as a value. provinceList, by contrast, sends the string "{}"
            // from an empty JSONObject.
            params.put("auth", application.getAuthJsonObject(null));
            params.put("info", null);

            request = new ServerRequest(
                    ServerInterfaceDefinition.OPT_EXPRESS_COMPANY, params,
                    new ExpressCompanyParser());
        } catch (Exception e) {
            // Here a failure is printed to the error stream before null is returned, as
            // changePassword also does. The other methods swallow it silently.
            e.printStackTrace();
        }

        return request;
    }

    /**
     * 上传身份证明
     * 
     * @param userCode
     * @return
     */
    public final ServerRequest postCertificate(String userCode) {
        ServerRequest request = null;
        try {
            JSONObject jobj = new JSONObject();
            // info holds only "userCode"; this method itself adds no file or image data to the
            // parameters.
            jobj.put("userCode", userCode);
            String info = jobj.toJSONString();

            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", application.getAuthJsonObject(info));
            params.put("info", info);

            request = new ServerRequest(
                    ServerInterfaceDefinition.OPT_POST_CERTI, params,
                    new SubBaseParser());
        } catch (Exception e) {
        }

        return request;
    }

    /**
     * 获取地区列表
     * 
     * @param code
     * @return
     */
    public final ServerRequest areaCode(String code) {
        ServerRequest request = null;
        try {
            JSONObject jobj = new JSONObject();
            // A single "code" key, sent as given; the reply is read by AreaParser.
            jobj.put("code", code);
            String info = jobj.toJSONString();

            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", application.getAuthJsonObject(info));
            params.put("info", info);

            request = new ServerRequest(
                    ServerInterfaceDefinition.OPT_AREA_CODE, params,
                    new AreaParser());
        } catch (Exception e) {}

        return request;
    }

    /**
     * 获取个人信息
     * 
     * @param userCode
     * @return
     */
    public final ServerRequest getProfile(String userCode) {
        ServerRequest request = null;
        try {
            JSONObject jobj = new JSONObject();
            jobj.put("userCode", userCode);
            String info = jobj.toJSONString();

            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", application.getAuthJsonObject(info));
            params.put("info", info);

            // Only "userCode" is sent, and ProfileParser reads the reply.
            request = new ServerRequest(
                    ServerInterfaceDefinition.OPT_GET_PROFILE, params,
                    new ProfileParser());
        } catch (Exception e) {}

        return request;
    }

    /**
     * 快递员更新个人信息
     * 
     * @param account
     * @param username
     * @param usersex
     * @param userPhone
     * @param provinceCode
     * @param cityCode
     * @param boroughCode
     * @return
     */
    public final ServerRequest updateProfile(String account, String username,
            String usersex, String userPhone, String provinceCode,
            String cityCode, String boroughCode) {
        ServerRequest request = null;
        try {
            JSONObject jobj = new JSONObject();
            // Seven string fields under the lower-case keys shown. Because fastjson omits nulls,
            // passing null for any of them drops that key from the body.
            jobj.put("account", account);
            jobj.put("username", username);
            jobj.put("usersex", usersex);
            jobj.put("userPhone", userPhone);
            jobj.put("provinceCode", provinceCode);
            jobj.put("cityCode", cityCode);
            jobj.put("boroughCode", boroughCode);
            String info = jobj.toJSONString();

            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", application.getAuthJsonObject(info));
            params.put("info", info);

            request = new ServerRequest(ServerInterfaceDefinition.OPT_UPDATE_PROFILE, 
                    params, new SubBaseParser());
        } catch (Exception e) {}

        return request;
    }

    /**
     * Builds the same seven-key body and passes the same OPT_UPDATE_PROFILE constant and
     * SubBaseParser as updateProfile, so equal arguments give the same parameters.
     */
    public final ServerRequest updateUserProfile(String account, String username,
        String usersex, String userPhone, String provinceCode,
        String cityCode, String boroughCode) {
        ServerRequest request = null;
        try {
            JSONObject jobj = new JSONObject();
            jobj.put("account", account);
            jobj.put("username", username);
            jobj.put("usersex", usersex);
            jobj.put("userPhone", userPhone);
            jobj.put("provinceCode", provinceCode);
            jobj.put("cityCode", cityCode);
            jobj.put("boroughCode", boroughCode);
            String info = jobj.toJSONString();
            
            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", application.getAuthJsonObject(info));
            params.put("info", info);
            
            request = new ServerRequest(ServerInterfaceDefinition.OPT_UPDATE_PROFILE, 
                    params, new SubBaseParser());  	
        } catch (Exception e) {}
    	
    	return request;
    }
    
    /**
     * 获取省份信息
     * 
     * @return
     */
    public final ServerRequest provinceList() {
        ServerRequest request = null;
        try {
            JSONObject jobj = new JSONObject();
            // An empty JSONObject serialises to "{}", so both info and the auth input are that
            // string rather than null as in expressCompanyList.
            String info = jobj.toJSONString();

            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", application.getAuthJsonObject(info));
            params.put("info", info);

            request = new ServerRequest(
                    ServerInterfaceDefinition.OPT_PROVINCE, params,
                    new ProvinceParser());
        } catch (Exception e) {}

        return request;
    }

    /**
     * 城市列表
     * 
     * @param id
     * @return
     */
    public final ServerRequest cityList(String id) {
        ServerRequest request = null;
        try {
            JSONObject jobj = new JSONObject();
            // The id is sent as given under "id", and CityParser reads the reply.
            jobj.put("id", id);
            String info = jobj.toJSONString();

            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", application.getAuthJsonObject(info));
            params.put("info", info);

            request = new ServerRequest(ServerInterfaceDefinition.OPT_CITY,
                    params, new CityParser());
        } catch (Exception e) {
        }

        return request;
    }
    
    /**
     * 修改密码
     * 
     * @param oldPwd
     * @param newPwd
     * @param userCode
     * @return
     */
    public final ServerRequest changePassword(String oldPwd, String newPwd, String userCode) {
        ServerRequest request = null;
        try {
            JSONObject jobj = new JSONObject();
            jobj.put("oldPwd", oldPwd);
            jobj.put("newPwd", newPwd);
            // Both passwords go under "oldPwd" and "newPwd"; no comparison or length check happens
            // here.
            jobj.put("userCode", userCode);
            
            String info = jobj.toJSONString();            
            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", application.getAuthJsonObject(info));
            params.put("info", info);
            
            request = new ServerRequest(ServerInterfaceDefinition.OPT_CHANGE_PWD,
           		 params, new SubBaseParser());
        } catch (Exception e) {
        	e.printStackTrace();
        }
        
        return request;
    }
}
