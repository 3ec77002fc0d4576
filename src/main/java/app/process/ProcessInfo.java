/*
 * Immutable record of one process (name, pid, importance and a default-process flag), built
 * through a fluent Builder; of its values only the pid can be read back.
 */
package app.process;

public final class ProcessInfo {
    private final String processName;
    private final int pid;
    private final int importance;
    private final boolean isDefaultProcess;

    /**
     * Private, so instances come only from Builder.build().
     */
    private ProcessInfo(String processName, int pid, int importance, boolean isDefaultProcess) {
        this.processName = processName;
        this.pid = pid;
        this.importance = importance;
        this.isDefaultProcess = isDefaultProcess;
    }

    public static Builder builder() {
        return new Builder();
    }

    public int pid() {
        return pid;
    }

    /**
     * Fields left unset keep Java defaults: a null name, pid and importance 0, and flag false.
     * build() checks none of them, and one builder can go on making more instances.
     */
    public static final class Builder {
        private String processName;
        private int pid;
        private int importance;
        private boolean isDefaultProcess;

        public Builder processName(String processName) {
            this.processName = processName;
            return this;
        }

        public Builder pid(int pid) {
            this.pid = pid;
            return this;
        }

        public Builder importance(int importance) {
            this.importance = importance;
            return this;
        }

        public Builder isDefaultProcess(boolean isDefaultProcess) {
            this.isDefaultProcess = isDefaultProcess;
            return this;
        }

        public ProcessInfo build() {
            return new ProcessInfo(processName, pid, importance, isDefaultProcess);
        }
    }
}
