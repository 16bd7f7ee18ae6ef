/*
 * Static helpers for beacon actions. They turn a signal reading into a distance estimate, test a
 * proximity value against an action's range, and check whether the current moment is inside an
 * action's date range, allowed weekdays and daily time window.
 */
package norlelio.com.beasmart.BLL.Utils;

import norlelio.com.beasmart.BLL.Model.BeaconActionObj;

import java.text.DateFormat;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UtilsBeacon {


    /**
     * An rssi of 0 gives -1.0. For txPower -59 and rssi -50, ratio is about 0.847, and 0.847^10 is
     * about 0.19. For rssi -60, ratio is about 1.017, giving 0.89976 * 1.138 + 0.111, about 1.14.
     */
    public static double calculateDistance( int txPower, double rssi)
    {


        if (rssi == 0)
        {
            return -1.0;
        }
        else
        {
            double ratio = rssi * 1.0 / txPower;
            if (ratio < 1.0)
            {
                return Math.pow(ratio, 10);
            }
            else
            {

                final double accuracy = 0.89976 *
                        Math.pow(ratio, 7.7095) + 0.111;
                return accuracy;


            }
        }
    }

    /**
     * Both bounds are inclusive: with from 0 and to 3, a proximity of 3 passes. Non-numeric bounds
     * throw NumberFormatException to the caller.
     */
    public static Boolean IsNotificationDistance(BeaconActionObj action,int Proximity) {

        Boolean Notification = false;
        int ToDistance = Integer.parseInt(action.getToDistance());
        int FromDistance = Integer.parseInt(action.getFromDistance());

        if(FromDistance <= Proximity && ToDistance >= Proximity)
            Notification = true;

        return Notification;

    }

    public static  boolean IsDateInTimeInterval(BeaconActionObj FounderAction) {

        try {
            boolean AvailableDateTime=false;
            Date cur = new Date();

            // A date that fails to parse comes back null, and the getTime call below then throws;
            // the catch turns that into false.
            Date from = ConvertDATE(FounderAction.getFromDate());
            Date to = ConvertDATE(FounderAction.getToDate());

            if (cur.getTime() >= from.getTime() && cur.getTime() <= to.getTime()) {

                // "E" gives the short weekday name in the default locale. Each entry in
                // getDaysAvail must equal it exactly, so an entry with surrounding spaces never
                // matches.
                SimpleDateFormat simpleDateformat = new SimpleDateFormat("E");

                String day = simpleDateformat.format(cur);

                if (FounderAction.getDaysAvail() != null && !FounderAction.getDaysAvail().isEmpty()) {

                    String[] daysAvail = FounderAction.getDaysAvail().split(",");

                    for (String aDaysAvail : daysAvail) {
                        if (day.equals(aDaysAvail)) {
                            AvailableDateTime = true;
                        }
                    }
                } else {
                    AvailableDateTime = true;
                }
            }

            if (AvailableDateTime) {

                Format df = new SimpleDateFormat("dd/MM/yyy");

                // The time window is placed on today's date, so a window whose end time is earlier
                // than its start time matches no moment.
                String FromStartTimeStr = df.format(cur) + " " + FounderAction.getFromTime();
                String ToStartTimeStr = df.format(cur) + " " + FounderAction.getToTime();

                DateFormat dff = new SimpleDateFormat("dd/MM/yyy HH:mm:ss");

                Date FromStartTime = dff.parse(FromStartTimeStr);
                Date ToStartTime = dff.parse(ToStartTimeStr);

                if (cur.getTime() >= FromStartTime.getTime() && cur.getTime() <= ToStartTime.getTime())
                    return true;
            }

            return false;
        }catch (Exception e){e.printStackTrace();}

        return false;
    }

    /**
     * Returns null when the text does not match the pattern.
     */
    public static Date ConvertDATE(String Date){

        Date date = null;

        DateFormat f = new SimpleDateFormat("dd/MM/yyy HH:mm:ss");

        try {

             date = f.parse(Date);

        } catch (ParseException e) {

            e.printStackTrace();
        }

        return date;
    }

}
