package com.zalritra.common.base;

/**
 * MVP 的 Model 层: 各模块的 Model 接口继承它, 负责取数据
 */
public interface BaseModel {
}
