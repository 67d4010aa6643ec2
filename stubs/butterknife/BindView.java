// Stand-in for ButterKnife 8's field annotation butterknife.BindView, which ButterKnife 7.0.1 (the version in the pom,
// the one the $$ViewBinder files are written for) calls Bind. The annotation only marks fields: the generated
// $$ViewBinder files do the binding.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface BindView {
    int value();
}
