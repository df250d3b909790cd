// Stand-in for the host's access to environment variables; the source can be swapped (tests).
package com.epages.commons.environment;

public final class SystemEnv {

    public interface EnvSource {
        String getenv(String name);
    }

    private static EnvSource envSource = System::getenv;

    private SystemEnv() {
    }

    public static EnvSource getEnvSource() {
        return envSource;
    }

    public static void setEnvSource(EnvSource source) {
        envSource = source;
    }
}
