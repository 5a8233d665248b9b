/*
 * validate rejects a null bean by throwing AnalyticsConfigDefault. It then looks up or creates an
 * ObjectValidator for the bean's runtime class, and runs validation only when that validator has
 * at least one field.
 */
package validation4;

import java.util.concurrent.ConcurrentHashMap;

import app.analytics2.AnalyticsConfigDefault;
import app.validation2.ObjectValidator;

/**
 *  Validates beans, caching one validator per bean class.
 */
public final class BeanValidator
{
	public static final ConcurrentHashMap validators = new ConcurrentHashMap<>();
	
	public static <T> void validate(T bean) throws AnalyticsConfigDefault
	{
		if (bean == null)
		{
			throw new AnalyticsConfigDefault("validate bean is null");
		}
		
		// The key is the runtime class, so a subclass gets its own validator, separate from its
		// parent's.
		Class<?> key = bean.getClass();
		ConcurrentHashMap<Class<?>, ObjectValidator<?>> map = validators;
		
		ObjectValidator<T> validator;
		
		if (map.containsKey(key))
		{
			validator = (ObjectValidator<T>)map.get(key);
		}
		else
		{
			// A new validator is built with a null second argument and stored in the map for later
			// calls.
			validator = new ObjectValidator(key, null);
			map.put(key, validator);
		}
		
		// A class with no fields returns here without calling validate, so such beans always pass.
		if (!(validator.fields.size() > 0))
		{
			return;
		}
		
		validator.validate(bean);
	}
}
