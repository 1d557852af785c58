/*
 * Stand-in for the maker's bean factory library: beans named in beans.properties files.
 */
package biz.garrinor.businessutils.factory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Makes beans by name. Every beans.properties on the classpath is read, so a caller's own file adds
 * to the project's; an entry {@code <baseBeanId>.<name>=<class>} makes a new instance of that class
 * on each call, and when the class is a PartialFactory, what it makes for the name. A name with no
 * entry goes to makeStatic.
 */
public abstract class AbstractBeanFactory<T> {

	private static final String BEANS_RESOURCE = "beans.properties";

	private static Properties beans;

	private final String baseBeanId;

	public AbstractBeanFactory(String baseBeanId) {
		this.baseBeanId = baseBeanId;
	}

	/**
	 * Makes the beans known in code; null for an unknown name.
	 */
	protected abstract T makeStatic(String name);

	/**
	 * The qualifier is not used by this stand-in.
	 */
	@SuppressWarnings("unchecked")
	public T make(String name, String qualifier) {
		String className = getBeans().getProperty(baseBeanId + "." + name);
		if (className == null) {
			return makeStatic(name);
		}
		try {
			ClassLoader loader = Thread.currentThread().getContextClassLoader();
			Object bean = Class.forName(className.trim(), true, loader).getDeclaredConstructor().newInstance();
			if (bean instanceof PartialFactory) {
				bean = ((PartialFactory) bean).make(name);
			}
			return (T) bean;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("can't make bean " + baseBeanId + "." + name, e);
		}
	}

	private static synchronized Properties getBeans() {
		if (beans == null) {
			Properties all = new Properties();
			try {
				Enumeration<URL> resources = Thread.currentThread().getContextClassLoader().getResources(BEANS_RESOURCE);
				while (resources.hasMoreElements()) {
					try (InputStream in = resources.nextElement().openStream()) {
						all.load(in);
					}
				}
			} catch (IOException e) {
				throw new IllegalStateException("can't read " + BEANS_RESOURCE, e);
			}
			beans = all;
		}
		return beans;
	}

}
