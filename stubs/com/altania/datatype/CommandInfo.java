// Stand-in for the altania wear SDK: CommandInfo, with the members the SDK's sources call.
package com.altania.datatype;

public class CommandInfo {
    private String command;
    private String option;
    private String path;

    public String getCommand() {
        return command;
    }

    public String getOption() {
        return option;
    }

    public String getPath() {
        return path;
    }
}
