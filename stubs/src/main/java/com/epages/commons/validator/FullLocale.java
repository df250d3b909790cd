// Stand-in for the host's Bean Validation constraint: a locale needs a language and a country.
package com.epages.commons.validator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Locale;

import javax.validation.Constraint;
import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;
import javax.validation.Payload;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD })
@Constraint(validatedBy = FullLocale.FullLocaleValidator.class)
public @interface FullLocale {

    String message() default "locale must have a language and a country, e.g. de_DE";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};

    class FullLocaleValidator implements ConstraintValidator<FullLocale, Locale> {
        @Override
        public boolean isValid(Locale locale, ConstraintValidatorContext context) {
            return locale == null || !locale.getLanguage().isEmpty() && !locale.getCountry().isEmpty();
        }
    }
}
