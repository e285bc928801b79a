package core;

/**
 * The class that compat.deprecated.DeprecatedAlias stands in for under its old name.
 */
public class AliasTarget {
}
