/*
 * Stand-in for the maker's bean factory library: a factory registered for a name that makes the bean.
 */
package biz.garrinor.businessutils.factory;

/**
 * Registered in place of a bean class: makes the bean for the name asked for, or null.
 */
public interface PartialFactory {

	Object make(String name);

}
