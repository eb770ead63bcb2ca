// Stands in for the ads SDK's internal payload of a task context.
package app.data.provider;

public class Payload {
    public Object data;
}
