// Stand-in for GetSocial's injection annotation.
package im.getsocial.sdk.internal.injection.annotation;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Inject {
}
