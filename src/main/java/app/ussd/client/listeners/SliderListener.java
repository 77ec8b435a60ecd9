package app.ussd.client.listeners;

/**
 * Told when an operator is selected on the home wheel, with its name as in MainActivity.companies.
 */
public interface SliderListener {
    void updateHeader(String operator);
}
