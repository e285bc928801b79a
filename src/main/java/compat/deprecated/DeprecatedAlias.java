package compat.deprecated;

import core.AliasTarget;

/**
 * 已弃用的 {@link AliasTarget} 子类
 */
@Deprecated
public final class DeprecatedAlias extends AliasTarget {
}
