/*
 * Three reporting policies; ReportHandler keeps one as its policy.
 */
package report;

public enum ReportMode {
    REPORT_NORMAL,
    REPORT_ALWAYS,
    REPORT_CLOSE,
    ;
}
