/*
 * A protobuf-lite message with one ClientInfo field, written through the static setClientInfo.
 * dynamicMethod answers the runtime's requests in the same order and way as the other generated
 * messages: schema info, new instance, builder, default instance and parser. The builder adds no
 * setters of its own.
 */
package com.ixlevan;

import com.google.protobuf.GeneratedMessageLite;
import app.nativebridge.StringTable;
import com.google.protobuf.Parser;

public final class CommonRequest extends
    GeneratedMessageLite<CommonRequest, CommonRequest.CommonRequestBuilder> implements
    com.google.protobuf.MessageLiteOrBuilder {
  public static final int COMMON_REQUEST_DATA_FIELD_NUMBER = 0;
  private ClientInfo commonRequestData_;

  public static void setClientInfo(CommonRequest instance,
      ClientInfo value) {
    // There is no null check here, so passing null clears the field.
    instance.commonRequestData_ = value;
    
    return;
  }

  public static CommonRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @java.lang.Override
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    // The case order follows MethodToInvoke: case 0 reports the message as always initialized, and
    // case 1 ignores the store request.
    switch (method.ordinal()) {
      case 0: {
        return (byte) 1;
      }
      case 1: {
        return null;
      }
      case 2: {
          // One table entry for the single field is passed to the runtime when the schema is
          // built.
          Object[] objects = new Object[] { StringTable.get(8010) };
        String info =
            "";
        return newMessageInfo(
            DEFAULT_INSTANCE, info, objects);
      }
      case 3: {
        return new CommonRequest();
      }
      case 4: {
        return new CommonRequestBuilder();
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 6: {
        // Double-checked locking on a volatile field makes sure a single parser is built and seen
        // fully by every thread.
        Parser p = PARSER;
        if (p == null) {
          synchronized (CommonRequest.class) {
            p = PARSER;
            if (p == null) {
              p =  new GeneratedMessageLite.DefaultInstanceBasedParser<
                  CommonRequest>(DEFAULT_INSTANCE);
              PARSER = p;
            }
          }
        }
        return p;
      }
      default:
        throw new UnsupportedOperationException();
    }
  }


  
  static {
    // This runs before the default instance is created, because static initializers run in textual
    // order.
    StringTable.register(CommonRequest.class, 393);
  }

  

  private static final CommonRequest DEFAULT_INSTANCE;
  static {
    // The default instance is registered so the runtime can find it by class, and every builder
    // starts from it.
    CommonRequest defaultInstance = new CommonRequest();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(CommonRequest.class, defaultInstance)
        ;
  }
  private static volatile Parser<CommonRequest> PARSER;

  public static final class CommonRequestBuilder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        CommonRequest, CommonRequestBuilder> 
      implements
      com.google.protobuf.MessageLiteOrBuilder {
    public CommonRequestBuilder() {
      super(CommonRequest.getDefaultInstance());
    }

  }
  public static CommonRequestBuilder newBuilder() {
    return (CommonRequestBuilder) DEFAULT_INSTANCE.createBuilder();
  }
}
