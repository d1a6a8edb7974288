package com.ixlevan;

import no.encap.protobuf.GeneratedMessageLite;
import app.nativebridge.StringTable;

public final class CommonRequest extends
    GeneratedMessageLite<CommonRequest, CommonRequest.CommonRequestBuilder> implements
    ProtoMessageSource {
  public static final int COMMON_REQUEST_DATA_FIELD_NUMBER = 0;
  private ClientInfo commonRequestData_;

  public static void setCommonRequestData(CommonRequest instance,
      ClientInfo value) {
    instance.commonRequestData_ = value;
    
    return;
  }

  public static CommonRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @java.lang.Override
  public final Object po(
      GeneratedMessageLite.MethodToInvoke method) {
    switch (method.ordinal()) {
      case 0: {
        return (byte) 1;
      }
      case 1: {
        return null;
      }
      case 2: {
          Object[] objects = new Object[] { StringTable.get(8010) };
        String info =
            "";
        return new ProtoMessageInfo(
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
    StringTable.register(CommonRequest.class, 393);
  }

  

  private static final CommonRequest DEFAULT_INSTANCE;
  static {
    CommonRequest defaultInstance = new CommonRequest();
    DEFAULT_INSTANCE = defaultInstance;
    no.encap.protobuf.GeneratedMessageLite.registerDefaultInstance(CommonRequest.class, defaultInstance)
        ;
  }
  private static volatile Parser<CommonRequest> PARSER;

  public static final class CommonRequestBuilder extends
      no.encap.protobuf.GeneratedMessageLite.Builder<
        CommonRequest, CommonRequestBuilder> 
      implements
      ProtoMessageSource {
    public CommonRequestBuilder() {
      super(CommonRequest.getDefaultInstance());
    }

  }
  public static CommonRequestBuilder newBuilder() {
    return (CommonRequestBuilder) DEFAULT_INSTANCE.aju();
  }
}
