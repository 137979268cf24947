/*
 * Bundles the endpoint definition, its parameters and the parser for one call; HttpRequestTask
 * reads all three when executing it.
 */
package com.talsavik.distribution.net;

import com.talsavik.distribution.parser.BaseParser;

import java.util.Map;

/**
 * 请求参数对象
 */
public final class ServerRequest {
  
  private Map<String, String> params; // 请求参数
  private ServerInterfaceDefinition definition; // 请求接口枚举对象
  private BaseParser<?> parser; // 请求调用完成后返回的解析器
  
  public ServerRequest(ServerInterfaceDefinition definition, Map<String, String> params,
      BaseParser<?> parser) {
    this.definition = definition;
    // The map is kept as passed, not copied, so later changes to it show up in the sent request.
    this.params = params;
    this.parser = parser;
  }
  
  /**
   * 获取请求参数
   *
   * @return 参数集合
   */
  public final Map<String, String> getParams() {
    return params;
  }
  
  /**
   * 获取服务器定义的接口定义
   *
   * @return 接口定义
   */
  public final ServerInterfaceDefinition getDefinition() {
    return definition;
  }
  
  public final BaseParser<?> getParser() {
    return parser;
  }
}
