// Stand-in for xUtils 2's DbUtils (com.lidroid.xutils), which no registry serves: written from the app's calls.
package com.lidroid.xutils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

/**
 * Stores entities in a SQLite database: one table per class, one column per field, and an
 * autoincrement id from the field named id. Values are always bound as parameters.
 */
public class DbUtils {

	private final SQLiteDatabase database;

	private DbUtils(SQLiteDatabase database) {
		this.database = database;
	}

	public static DbUtils create(Context context, String dbName) {
		return new DbUtils(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
	}

	public void createTableIfNotExist(Class<?> entityType) throws DbException {
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(entityType.getSimpleName())
				.append("\" (\"id\" INTEGER PRIMARY KEY AUTOINCREMENT");
		for (Field field : columns(entityType)) {
			sql.append(", \"").append(columnName(field)).append("\"");
		}
		execute(sql.append(")").toString(), new Object[0]);
	}

	public <T> List<T> findAll(Class<T> entityType) throws DbException {
		return query(entityType, "SELECT * FROM \"" + entityType.getSimpleName() + "\"", new String[0]);
	}

	@SuppressWarnings("unchecked")
	public <T> T findFirst(Selector selector) throws DbException {
		Object[] args = selector.getArgs();
		String[] selectionArgs = new String[args.length];
		for (int i = 0; i < args.length; i++) {
			selectionArgs[i] = String.valueOf(args[i]);
		}
		String sql = "SELECT * FROM \"" + selector.getEntityType().getSimpleName() + "\" WHERE " + selector.getWhere()
				+ " LIMIT 1";
		List<?> result = query(selector.getEntityType(), sql, selectionArgs);
		return result.isEmpty() ? null : (T) result.get(0);
	}

	/**
	 * Unlike xUtils 2, whose save first creates the entity's table when it is missing, this stub
	 * inserts straight away, so createTableIfNotExist must already have run for the class or the
	 * insert fails with a DbException.
	 */
	public void save(Object entity) throws DbException {
		List<Field> fields = columns(entity.getClass());
		StringBuilder names = new StringBuilder();
		StringBuilder marks = new StringBuilder();
		Object[] values = new Object[fields.size()];
		try {
			for (int i = 0; i < values.length; i++) {
				names.append(i == 0 ? "\"" : ", \"").append(columnName(fields.get(i))).append("\"");
				marks.append(i == 0 ? "?" : ", ?");
				values[i] = fields.get(i).get(entity);
			}
		} catch (IllegalAccessException e) {
			throw new DbException(e);
		}
		execute("INSERT INTO \"" + entity.getClass().getSimpleName() + "\" (" + names + ") VALUES (" + marks + ")",
				values);
	}

	public void deleteAll(Class<?> entityType) throws DbException {
		execute("DELETE FROM \"" + entityType.getSimpleName() + "\"", new Object[0]);
	}

	private void execute(String sql, Object[] bindArgs) throws DbException {
		try {
			database.execSQL(sql, bindArgs);
		} catch (RuntimeException e) {
			throw new DbException(e);
		}
	}

	private <T> List<T> query(Class<T> entityType, String sql, String[] selectionArgs) throws DbException {
		List<Field> fields = columns(entityType);
		fields.add(getId(entityType));
		List<T> result = new ArrayList<T>();
		Cursor cursor = null;
		try {
			cursor = database.rawQuery(sql, selectionArgs);
			Constructor<T> constructor = entityType.getDeclaredConstructor();
			constructor.setAccessible(true);
			while (cursor.moveToNext()) {
				T entity = constructor.newInstance();
				for (Field field : fields) {
					int index = cursor.getColumnIndex(columnName(field));
					if (index < 0 || cursor.isNull(index)) {
						continue;
					}
					// Only int and Integer fields are read as numbers in this stub and every other
					// field is set from the column's text, whereas xUtils 2 converts many more
					// field types (long, boolean, Date and others) through its column converters.
					Class<?> type = field.getType();
					if (type == int.class || type == Integer.class) {
						field.set(entity, cursor.getInt(index));
					} else {
						field.set(entity, cursor.getString(index));
					}
				}
				result.add(entity);
			}
			return result;
		} catch (RuntimeException | ReflectiveOperationException e) {
			throw new DbException(e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	private static String columnName(Field field) {
		Column column = field.getAnnotation(Column.class);
		return column != null ? column.column() : field.getName();
	}

	/** The id field, named id, looked for up the superclasses. */
	private static Field getId(Class<?> entityType) {
		for (Class<?> c = entityType; c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (field.getName().equals("id")) {
					field.setAccessible(true);
					return field;
				}
			}
		}
		throw new RuntimeException("field 'id' not found");
	}

	/** Every instance field of the class and its superclasses except the id. */
	private static List<Field> columns(Class<?> entityType) {
		List<Field> fields = new ArrayList<Field>();
		for (Class<?> c = entityType; c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (!field.getName().equals("id") && !Modifier.isStatic(field.getModifiers())) {
					field.setAccessible(true);
					fields.add(field);
				}
			}
		}
		return fields;
	}
}
