package eu.davidea.flexibleadapter.helpers;

/** The mapper of a module that binds no layouts of its own: it answers no layout. */
public class DataBinderMapperImpl extends androidx.databinding.MergedDataBinderMapper {
}
