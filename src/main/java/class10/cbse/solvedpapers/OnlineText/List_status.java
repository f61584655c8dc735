/*
 * Plain holder of one status string, with a no-argument constructor and a getter/setter pair for
 * Status.
 */
package class10.cbse.solvedpapers.OnlineText;

public class List_status {
    public List_status() {
    }
    String Status;

    public List_status(String status) {
        Status = status;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
