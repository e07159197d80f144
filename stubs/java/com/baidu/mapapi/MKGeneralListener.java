package com.baidu.mapapi;

public interface MKGeneralListener {
}
