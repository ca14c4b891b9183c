// Placeholder for the H5 bridge script injected into web pages.
