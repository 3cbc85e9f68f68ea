/*
 * A Vars subclass whose constructor writes the given key into the private key field of Vars by
 * reflection. Any reflection failure becomes an IllegalStateException naming that key.
 */
package com.gallavel.dbrascension.skill;

import java.lang.reflect.Field;

import medrado.dbrebirth.data.Vars;

public final class AddonVar<T> extends Vars<T> {

	public AddonVar(T defaultValue, String key) {
		super(defaultValue);
		setKey(key);
	}

	private void setKey(String key) {
		try {
			Field field = Vars.class.getDeclaredField("key");
			field.setAccessible(true);
			field.set(this, key);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Unable to bind DBR addon variable " + key, e);
		}
	}
}
