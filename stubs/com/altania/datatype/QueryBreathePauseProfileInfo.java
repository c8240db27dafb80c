// Stand-in for the altania wear SDK: QueryBreathePauseProfileInfo, the request for the watch's breathing-pause
// configuration file: its name, the files and the country filter (written to JSON by Gson).
package com.altania.datatype;

import java.util.List;

public class QueryBreathePauseProfileInfo {
    private String configName;
    private List<FileData> fileData;
    private List<FilterCondition> filterCondition;

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public void setFileData(List<FileData> fileData) {
        this.fileData = fileData;
    }

    public void setFilterCondition(List<FilterCondition> filterCondition) {
        this.filterCondition = filterCondition;
    }

    public class FileData {
        private String fileName;
        private int version;

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }

    public class FilterCondition {
        private String filterCountry;

        public void setFilterCountry(String filterCountry) {
            this.filterCountry = filterCountry;
        }
    }
}
