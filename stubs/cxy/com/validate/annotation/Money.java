// Stand-in for the cxy validate library's @Money: Validate.check finds the marked text field
// filled but not an amount with at most keey decimal places (e.g. 12, 12.5, 12.50 for keey 2),
// shows msg and fails.
package cxy.com.validate.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Money {
    int keey() default 2;

    String msg();
}
