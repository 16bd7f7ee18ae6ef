package norlelio.com.beasmart.BLL.Model.LoginObj;

import java.io.Serializable;

/**
 * One of the company's beacons, as listed under "AcountBeacons" in LoginModel. The app reads none
 * of its fields.
 */
public class BeaconObj implements Serializable {
}
