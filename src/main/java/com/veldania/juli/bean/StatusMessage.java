package com.veldania.juli.bean;

/**
 * 上报结果
 */
public class StatusMessage {
}
