// Stand-in for the CoolWear SDK's device-data entity base (devdata.DevDataEntity).
package devdata;

public class DevDataEntity {
}
