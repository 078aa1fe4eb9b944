// Stand-in for the cxy validate library's Validate: reg(target) registers an object whose text
// fields (TextView/EditText) carry @NotNull and @Money; check(target) tests them in the order they
// are declared, and at the first one that fails shows its msg as a toast, puts the focus on the
// field and answers false; true when all pass.
package cxy.com.validate;

import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import cxy.com.validate.annotation.Money;
import cxy.com.validate.annotation.NotNull;

public class Validate {
    private static final Map<Object, List<Field>> registered = new WeakHashMap<>();

    public static void reg(Object target) {
        registered.put(target, annotatedFields(target.getClass()));
    }

    public static void unreg(Object target) {
        registered.remove(target);
    }

    public static boolean check(Object target) {
        List<Field> fields = registered.get(target);
        if (fields == null) {
            fields = annotatedFields(target.getClass());
        }
        for (Field field : fields) {
            Object value;
            try {
                value = field.get(target);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            if (!(value instanceof TextView)) {
                continue;
            }
            TextView view = (TextView) value;
            String text = view.getText() == null ? "" : view.getText().toString().trim();
            NotNull notNull = field.getAnnotation(NotNull.class);
            if (notNull != null && text.isEmpty()) {
                return fail(view, notNull.msg());
            }
            Money money = field.getAnnotation(Money.class);
            if (money != null && !text.isEmpty() && !isMoney(text, money.keey())) {
                return fail(view, money.msg());
            }
        }
        return true;
    }

    static boolean isMoney(String text, int decimals) {
        String fraction = decimals > 0 ? "(\\.\\d{1," + decimals + "})?" : "";
        return text.matches("(0|[1-9]\\d*)" + fraction);
    }

    private static boolean fail(TextView view, String msg) {
        Toast.makeText(view.getContext(), msg, Toast.LENGTH_SHORT).show();
        view.requestFocus();
        return false;
    }

    private static List<Field> annotatedFields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            if (field.isAnnotationPresent(NotNull.class) || field.isAnnotationPresent(Money.class)) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }
}
