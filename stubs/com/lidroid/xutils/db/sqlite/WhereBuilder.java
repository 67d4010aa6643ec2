// Stand-in for xUtils 2's com.lidroid.xutils.db.sqlite.WhereBuilder (not served by Maven Central): builds a WHERE
// clause from (column, operator, value) terms joined by AND / OR. Values are kept apart as SQL parameters.
// Operators: "==" or "=", "!=" or "<>", "<", "<=", ">", ">=", "like", "not like", "in", "not in"; a null value with
// "==" / "!=" gives IS NULL / IS NOT NULL.
package com.lidroid.xutils.db.sqlite;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public class WhereBuilder {
    private final StringBuilder sql = new StringBuilder();
    private final List<Object> args = new ArrayList<Object>();

    private WhereBuilder() {
    }

    public static WhereBuilder b() {
        return new WhereBuilder();
    }

    public static WhereBuilder b(String columnName, String op, Object value) {
        return new WhereBuilder().append(null, columnName, op, value);
    }

    public WhereBuilder and(String columnName, String op, Object value) {
        return append("AND", columnName, op, value);
    }

    public WhereBuilder or(String columnName, String op, Object value) {
        return append("OR", columnName, op, value);
    }

    /** The clause, with a '?' for each value. */
    public String toSql() {
        return sql.toString();
    }

    /** The values, in the order of the '?' in toSql(). */
    public Object[] getArgs() {
        return args.toArray();
    }

    static Object toSqlValue(Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1 : 0;
        } else if (value instanceof Date) {
            return ((Date) value).getTime();
        } else if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        return value;
    }

    private WhereBuilder append(String conj, String columnName, String op, Object value) {
        if (sql.length() > 0 && conj != null) {
            sql.append(' ').append(conj).append(' ');
        }
        sql.append('"').append(columnName).append('"');
        String o = op.trim().toLowerCase();
        if ("==".equals(o)) {
            o = "=";
        } else if ("<>".equals(o)) {
            o = "!=";
        }
        if (value == null) {
            if ("=".equals(o)) {
                sql.append(" IS NULL");
                return this;
            } else if ("!=".equals(o)) {
                sql.append(" IS NOT NULL");
                return this;
            }
        }
        if ("in".equals(o) || "not in".equals(o)) {
            List<Object> values = new ArrayList<Object>();
            if (value instanceof Collection) {
                values.addAll((Collection<?>) value);
            } else if (value != null && value.getClass().isArray()) {
                for (int i = 0; i < Array.getLength(value); i++) {
                    values.add(Array.get(value, i));
                }
            } else {
                values.add(value);
            }
            sql.append(' ').append(o.toUpperCase()).append(" (");
            for (int i = 0; i < values.size(); i++) {
                sql.append(i == 0 ? "?" : ",?");
                args.add(toSqlValue(values.get(i)));
            }
            sql.append(')');
            return this;
        }
        // Any other operator throws, including "between", which xUtils 2's WhereBuilder accepts
        // with a pair of values.
        if (!o.equals("=") && !o.equals("!=") && !o.equals("<") && !o.equals("<=") && !o.equals(">")
                && !o.equals(">=") && !o.equals("like") && !o.equals("not like")) {
            throw new IllegalArgumentException("operator not supported: " + op);
        }
        // Values are kept as '?' parameters in args here, whereas xUtils 2's own WhereBuilder
        // writes each converted value into the clause text as a quoted literal and has no getArgs.
        sql.append(' ').append(o.toUpperCase()).append(" ?");
        args.add(toSqlValue(value));
        return this;
    }

    @Override
    public String toString() {
        return sql.toString();
    }
}
