package com.ixlevan;

/**
 * The controller as the parts it creates hold it (the request handler's session): they are handed
 * the controller itself and reach its state through it.
 */
public interface ControllerLifecycle {
}
