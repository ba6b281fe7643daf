package com.selrevik.video.biz;

/** The mapper of a module that binds no layouts of its own: it answers no layout. */
public class DataBinderMapperImpl extends androidx.databinding.MergedDataBinderMapper {
}
