// Stand-in for the host's names of environment variables.
package com.epages.commons.environment;

public enum Environment {
    EPAGES_SSL_PROXY
}
