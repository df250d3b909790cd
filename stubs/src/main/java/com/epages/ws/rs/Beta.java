// Stand-in for the host's marker of a beta REST resource.
package com.epages.ws.rs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Beta {
}
