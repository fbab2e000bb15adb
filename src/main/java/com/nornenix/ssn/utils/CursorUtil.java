package com.nornenix.ssn.utils;

import android.content.ContentValues;
import android.database.Cursor;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps an entity's public instance fields to SQLite columns of the same names and back: strings
 * as TEXT, whole numbers and booleans as INTEGER (1/0), floating numbers as REAL. Fields of other
 * types are skipped.
 */
public class CursorUtil {
	private static CursorUtil cursorUtil;

	public static CursorUtil getCursorUtil() {
		if (cursorUtil == null) {
			cursorUtil = new CursorUtil();
		}
		return cursorUtil;
	}

	/**
	 * CREATE TABLE statement with one column per field and no declared key (rows get SQLite's
	 * rowid).
	 */
	public String getSQLCreate(String table, Class<?> clazz) {
		return getSQLCreate(table, null, clazz);
	}

	/**
	 * Same as above, with keyColumn as the primary key, so replace() overwrites the row with the
	 * same key.
	 */
	public String getSQLCreate(String table, String keyColumn, Class<?> clazz) {
		StringBuffer sb = new StringBuffer("CREATE TABLE IF NOT EXISTS ").append(table).append("(");
		boolean first = true;
		for (Field field : columns(clazz)) {
			if (!first) {
				sb.append(",");
			}
			first = false;
			sb.append(field.getName()).append(" ").append(sqlType(field.getType()));
			if (field.getName().equals(keyColumn)) {
				sb.append(" PRIMARY KEY");
			}
		}
		return sb.append(");").toString();
	}

	public ContentValues getContentValues(Object entity) {
		ContentValues values = new ContentValues();
		try {
			for (Field field : columns(entity.getClass())) {
				String name = field.getName();
				Object value = field.get(entity);
				if (value == null) {
					values.putNull(name);
				} else if (value instanceof String) {
					values.put(name, (String) value);
				} else if (value instanceof Boolean) {
					values.put(name, ((Boolean) value) ? 1 : 0);
				} else if (value instanceof Long) {
					values.put(name, (Long) value);
				} else if (value instanceof Double) {
					values.put(name, (Double) value);
				} else if (value instanceof Float) {
					values.put(name, (Float) value);
				} else {
					values.put(name, (Integer) value);
				}
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		return values;
	}

	/**
	 * The cursor's first row as an entity, or null when it has none. The cursor is closed.
	 */
	public <T> T convert(Class<T> clazz, Cursor cursor) {
		try {
			return cursor.moveToFirst() ? toEntity(clazz, cursor) : null;
		} finally {
			cursor.close();
		}
	}

	/**
	 * Every row of the cursor as entities (an empty list when none). The cursor is closed.
	 */
	public <T> List<T> converts(Class<T> clazz, Cursor cursor) {
		List<T> list = new ArrayList<T>();
		try {
			while (cursor.moveToNext()) {
				list.add(toEntity(clazz, cursor));
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	private <T> T toEntity(Class<T> clazz, Cursor cursor) {
		try {
			T entity = clazz.getDeclaredConstructor().newInstance();
			for (Field field : columns(clazz)) {
				int index = cursor.getColumnIndex(field.getName());
				if (index < 0 || cursor.isNull(index)) {
					continue;
				}
				Class<?> type = field.getType();
				if (type == String.class) {
					field.set(entity, cursor.getString(index));
				} else if (type == boolean.class || type == Boolean.class) {
					field.set(entity, cursor.getInt(index) != 0);
				} else if (type == long.class || type == Long.class) {
					field.set(entity, cursor.getLong(index));
				} else if (type == double.class || type == Double.class) {
					field.set(entity, cursor.getDouble(index));
				} else if (type == float.class || type == Float.class) {
					field.set(entity, cursor.getFloat(index));
				} else {
					field.set(entity, cursor.getInt(index));
				}
			}
			return entity;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * The public, non-static fields whose type has a column type.
	 */
	private List<Field> columns(Class<?> clazz) {
		List<Field> list = new ArrayList<Field>();
		for (Field field : clazz.getFields()) {
			if (!Modifier.isStatic(field.getModifiers()) && sqlType(field.getType()) != null) {
				list.add(field);
			}
		}
		return list;
	}

	private String sqlType(Class<?> type) {
		if (type == String.class) {
			return "TEXT";
		}
		if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
			return "REAL";
		}
		if (type == int.class || type == Integer.class || type == long.class || type == Long.class
				|| type == boolean.class || type == Boolean.class) {
			return "INTEGER";
		}
		return null;
	}
}
