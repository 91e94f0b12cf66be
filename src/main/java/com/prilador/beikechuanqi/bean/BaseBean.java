package com.prilador.beikechuanqi.bean;

/**
 * Common superclass of the app's JSON beans.
 */
public class BaseBean {
}
