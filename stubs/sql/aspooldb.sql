-- Stand-in for the shop directory ("aspooldb"): which shop (GUID, store) answers for a host and publicId.
CREATE TABLE shopinfo (host VARCHAR(255), publicid VARCHAR(255), guid VARCHAR(64), storename VARCHAR(64));

INSERT INTO shopinfo VALUES ('localhost', 'DemoShop', '5A8B0C1D-0002-0000-0000-000000000002', 'Store');
